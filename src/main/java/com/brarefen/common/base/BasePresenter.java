package com.brarefen.common.base;

/**
 * Marker for the presenters that screens create through {@link BaseActivity#createPresenter}.
 */
public interface BasePresenter {
}
