/*
 * Walks a JSONObject's keys in its iterator's order and passes each key with a running zero-based
 * index to the callback.
 */
package com.zentatro.skinexpert.helper;

import com.zentatro.skinexpert.listener.ListListener;

import java.util.Iterator;

import org.json.JSONObject;

public class JSONHelper {

    public void forEachKey(JSONObject _items, ListListener.ForEachKey<String> _forEach) {
        Iterator<String> keys = _items.keys();

        int i = 0;
        while (keys.hasNext()){
            _forEach.forEachItem(keys.next(), i++);
        }
    }
}
