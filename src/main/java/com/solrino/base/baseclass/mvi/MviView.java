package com.solrino.base.baseclass.mvi;

import org.jetbrains.annotations.NotNull;
import com.solrino.base.baseclass.mvi.internal.IUIEvent;

import androidx.viewbinding.ViewBinding;

public interface MviView<VB extends ViewBinding> {

    /**
     * Method to initialize view.
     */
    void initView();

    /**
     * Method to initialize click listener.
     */
    void initListener();

    /**
     * Method to load view data.
     */
    void loadData();

    /**
     * Method to initialize data.
     */
    void initData();

    /**
     * Get ViewBinding instance.
     *
     * @return ViewBinding instance, never null.
     */
    @NotNull
    VB getBinding();
    /**
     * Declared as a pair; the interface leaves it to implementers when each is called.
     */
    void startObserving();
    void stopObserving();

    /**
     * The store's state type is fixed to BaseMVIViewModel.UiState, and its events to
     * IUIEvent.
     */
    void bindUiStore(@NotNull com.solrino.base.baseclass.mvi.internal.UiStateStore<BaseMVIViewModel.UiState, IUIEvent> store);

    /**
     * Optional helper for binding initialization.
     */
    final class MviViewHelper {

        /**
         * Forwards to MviHelper.attachView, which currently has no effect.
         */
        @Deprecated
        public static <VB extends ViewBinding> void attachView(@NotNull MviView<VB> fragment) {
            MviHelper.attachView(fragment);
        }
    }
}
