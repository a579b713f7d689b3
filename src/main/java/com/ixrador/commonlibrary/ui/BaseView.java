/*
 * Contract for views that accept a presenter of the generic type T through setPresenter.
 */
package com.ixrador.commonlibrary.ui;

/**
 * Description: 公用的view的方法
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
