/*
 * Groups single-method callback interfaces for returning results: with no value, with a typed
 * value or item, with a boolean status, or with a selected item.
 */
package com.zentatro.skinexpert.listener;

public class CallbackListener {

    public interface CallbackWithValue <T> {

        public void onCall(T value);
    }

    public interface Callback {

            public void onCall();
    }

    public interface Item<T> {
        public void success(T item);
    }

    public interface Success {
        public void success(boolean status);
    }

    public interface Selected<T> {

        public void selected(T item);
    }


}
