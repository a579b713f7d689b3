/*
 * Contract for presenters: a single no-argument start method that implementers define.
 */
package com.ixrador.commonlibrary.ui;

/**
 * Description: 公用的presenter的方法
 */
public interface BasePresenter {
    void start();
}
