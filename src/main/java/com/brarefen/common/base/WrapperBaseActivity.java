package com.brarefen.common.base;

import androidx.databinding.ViewDataBinding;

/**
 * The managers' base: a data-bound screen like {@link BaseActivity}.
 */
public abstract class WrapperBaseActivity<VDB extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<VDB, P> {
}
