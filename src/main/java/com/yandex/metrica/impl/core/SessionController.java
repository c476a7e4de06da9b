package com.yandex.metrica.impl.core;

/**
 * Keeps the reporting session current.
 */
public interface SessionController {

    void updateSession();
}
