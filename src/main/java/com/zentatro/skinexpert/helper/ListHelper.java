/*
 * Stateless generic list utilities that loop over the input once and hand elements to ListListener
 * callbacks. They return new ArrayLists or single results instead of changing the inputs.
 */
package com.zentatro.skinexpert.helper;

import com.zentatro.skinexpert.listener.ListListener;

import java.util.ArrayList;
import java.util.List;

public class ListHelper {
    /**
     * Concatenates the lists in argument order and keeps duplicates. A null list among the
     * arguments makes addAll throw.
     */
    public <T> List<T> merge(List<T>... items) {
        List<T> list = new ArrayList<>();

        for(List<T> item : items) {
            list.addAll(item);
        }

        return list;
    }

    public <X> void forEach(X[] items, ListListener.ForEachKey<X> _forEach) {
        for(int i = 0; i < items.length; i++){
            _forEach.forEachItem(items[i], i);
        }
    }
    public <X> void forEach(List<X> items, ListListener.ForEachKey<X> _forEach){
        for(int i = 0; i < items.size(); i++){
            _forEach.forEachItem(items.get(i), i);
        }
    }

    public <T> List<T> filter(T[] items, ListListener.Filter<T> _filter) {
        final List<T> temp = new ArrayList<>();

        for (T item : items)
            if (_filter.check(item))
                temp.add(item);

        return temp;
    }

    /**
     * Returns the first match, or null when nothing matches, so a matching null element looks the
     * same as no match.
     */
    public <T> T find(List<T> items, ListListener.Filter<T> _filter) {
        for (final T item : items)
            if (_filter.check(item))
                return item;

        return null;
    }

    /**
     * The output keeps the input order and size, with one mapped value per item.
     */
    public <X, Y> List<Y> map(List<X> items, ListListener.Map<X, Y> _map) {
        final List<Y> mappedList = new ArrayList<>();

        for (X item : items)
            mappedList.add(_map.map(item));

        return mappedList;
    }

    /**
     * Stops at the first match. An empty list gives false.
     */
    public <T> boolean some(List<T> items, ListListener.Filter<T> _filter) {
        for (final T item : items)
            if (_filter.check(item))
                return true;

        return false;
    }

    public <T> List<T> filter(List<T> items, ListListener.Filter<T> _filter) {
        final List<T> temp = new ArrayList<>();

        for (T item : items)
            if (_filter.check(item))
                temp.add(item);

        return temp;
    }
}
