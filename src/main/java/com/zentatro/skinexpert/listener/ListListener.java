/*
 * Holds generic functional interfaces for list work: visiting each item with its position,
 * checking for duplicates, filtering, and mapping one type to another.
 */
package com.zentatro.skinexpert.listener;

public class ListListener {

    public interface ForEachKey<X> {
        public void forEachItem(X x, int pos);
    }

    public interface Duplicate<T> {
        public boolean isDuplicate(T item, T with);
    }

    public interface Filter<T> {

        public boolean check(T model);
    }


    public interface Map<X,Y> {
        public Y map(X x);
    }

}
