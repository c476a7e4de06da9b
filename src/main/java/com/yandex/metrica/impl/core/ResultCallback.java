package com.yandex.metrica.impl.core;

/**
 * Told when a result has been handled.
 */
public interface ResultCallback {

    void onResult();
}
