package com.belvazo.novels.homepage.bookstore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belvazo.novels.R;
import com.solrino.base.baseclass.listener.NoDoubleClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.taglist.FlowTagLayout;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0\u0098\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 I2\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u00032\u00020\u00042\u00020\u0005:\u0002IJB\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010*\u001a\u00020\u0002H\u0014J\b\u0010+\u001a\u00020,H\u0014J\b\u0010-\u001a\u00020#H\u0016J\b\u0010.\u001a\u00020#H\u0016J\b\u0010/\u001a\u000200H\u0014J\b\u00101\u001a\u000202H\u0002J\u0012\u00103\u001a\u0002022\b\u00104\u001a\u0004\u0018\u000105H\u0002J!\u00106\u001a\u0002022\b\u00107\u001a\u0004\u0018\u00010\n2\b\u00108\u001a\u0004\u0018\u00010\u001dH\u0016\u00a2\u0006\u0002\u00109J\u0018\u0010:\u001a\u0002022\u000e\u0010;\u001a\n\u0012\u0004\u0012\u00020=\u0018\u00010<H\u0016J(\u0010>\u001a\u0004\u0018\u0001052\b\u0010?\u001a\u0004\u0018\u00010@2\b\u0010A\u001a\u0004\u0018\u00010B2\b\u0010C\u001a\u0004\u0018\u00010DH\u0014J!\u0010E\u001a\u0002022\b\u0010F\u001a\u0004\u0018\u00010\n2\b\u00108\u001a\u0004\u0018\u00010\u001dH\u0016\u00a2\u0006\u0002\u00109J\u0018\u0010G\u001a\u0002022\u000e\u0010;\u001a\n\u0012\u0004\u0012\u00020H\u0018\u00010<H\u0016R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u000f\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001e\u0010\u0019\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u000f\u001a\u0004\b\u001a\u0010\f\"\u0004\b\u001b\u0010\u000eR\u001c\u0010\u001c\u001a\u0004\u0018\u00010\u001dX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u001a\u0010\"\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010%\"\u0004\b&\u0010'R\u0010\u0010(\u001a\u0004\u0018\u00010)X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006K"}, d2 = {"Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectCategoryDialog;", "Lcom/solrino/ui/dialog/BaseMVPBottomSheetDialog;", "Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectCategoryPresenter;", "Lcom/belvazo/novels/homepage/bookstore/IBookStoreSelectCategoryUI;", "Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectCategoryDialogAdapter$OnCategoryClickListener;", "Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectTagDialogAdapter$OnTagClickListener;", "()V", "categoryAdapter", "Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectCategoryDialogAdapter;", "defaultCategoryId", "", "getDefaultCategoryId", "()Ljava/lang/Long;", "setDefaultCategoryId", "(Ljava/lang/Long;)V", "Ljava/lang/Long;", "ftlCategory", "Lcom/solrino/ui/taglist/FlowTagLayout;", "ftlTag", "itemSelected", "Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectCategoryDialog$OnItemSelected;", "getItemSelected", "()Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectCategoryDialog$OnItemSelected;", "setItemSelected", "(Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectCategoryDialog$OnItemSelected;)V", "selectedItemId", "getSelectedItemId", "setSelectedItemId", "selectedItemTitle", "", "getSelectedItemTitle", "()Ljava/lang/String;", "setSelectedItemTitle", "(Ljava/lang/String;)V", "selectedItemType", "", "getSelectedItemType", "()I", "setSelectedItemType", "(I)V", "tagAdapter", "Lcom/belvazo/novels/homepage/bookstore/BookStoreSelectTagDialogAdapter;", "createPresenter", "getDimAmount", "", "getMaxHeight", "getPeekHeight", "getUI", "Lcom/solrino/base/baseclass/IUI;", "initData", "", "initView", "rootView", "Landroid/view/View;", "onCategoryClick", "categoryId", "title", "(Ljava/lang/Long;Ljava/lang/String;)V", "onCategoryUpdate", "list", "", "Lcom/belvazo/novels/network/data/DataBookCategory;", "onCreateViewExecute", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onTagClick", "tagId", "onTagUpdate", "Lcom/belvazo/novels/network/data/DataBookTag;", "Companion", "OnItemSelected", "app_publish"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class BookStoreSelectCategoryDialog extends com.solrino.ui.dialog.BaseMVPBottomSheetDialog<com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryPresenter> implements com.belvazo.novels.homepage.bookstore.IBookStoreSelectCategoryUI, com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialogAdapter.OnCategoryClickListener, com.belvazo.novels.homepage.bookstore.BookStoreSelectTagDialogAdapter.OnTagClickListener {
    @org.jetbrains.annotations.Nullable()
    private com.solrino.ui.taglist.FlowTagLayout categoryLayout;
    @org.jetbrains.annotations.Nullable()
    private com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialogAdapter categoryAdapter;
    @org.jetbrains.annotations.Nullable()
    private com.solrino.ui.taglist.FlowTagLayout tagLayout;
    @org.jetbrains.annotations.Nullable()
    private com.belvazo.novels.homepage.bookstore.BookStoreSelectTagDialogAdapter tagAdapter;
    @org.jetbrains.annotations.Nullable()
    private com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialog.OnItemSelected itemSelected;
    @org.jetbrains.annotations.Nullable()
    private java.lang.Long defaultCategoryId;
    @org.jetbrains.annotations.Nullable()
    private java.lang.Long selectedItemId;
    private int selectedItemType = -1;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String selectedItemTitle;
    public static final float MAX_HEIGHT_RATIO = 0.95F;
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String TAG = "BookStoreSelectCategoryDialog";
    @org.jetbrains.annotations.NotNull()
    public static final com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialog.Companion Companion = new com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialog.Companion(null);
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_TAG = 2;
    
    public BookStoreSelectCategoryDialog() {
        super();
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialog.OnItemSelected getItemSelected() {
        return itemSelected;
    }
    
    public final void setItemSelected(@org.jetbrains.annotations.Nullable()
    com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialog.OnItemSelected itemSelected) {
        this.itemSelected = itemSelected;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Long getDefaultCategoryId() {
        return defaultCategoryId;
    }
    
    public final void setDefaultCategoryId(@org.jetbrains.annotations.Nullable()
    java.lang.Long defaultCategoryId) {
        this.defaultCategoryId = defaultCategoryId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Long getSelectedItemId() {
        return selectedItemId;
    }
    
    public final void setSelectedItemId(@org.jetbrains.annotations.Nullable()
    java.lang.Long selectedItemId) {
        this.selectedItemId = selectedItemId;
    }
    
    public final int getSelectedItemType() {
        return selectedItemType;
    }
    
    public final void setSelectedItemType(int selectedItemType) {
        this.selectedItemType = selectedItemType;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSelectedItemTitle() {
        return selectedItemTitle;
    }
    
    public final void setSelectedItemTitle(@org.jetbrains.annotations.Nullable()
    java.lang.String selectedItemTitle) {
        this.selectedItemTitle = selectedItemTitle;
    }
    
    @java.lang.Override()
    protected float getDimAmount() {
        return 0.5F;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    protected android.view.View onCreateViewExecute(@org.jetbrains.annotations.Nullable()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        View view;
        if (inflater == null) {
            view = null;
        } else {
            view = inflater.inflate(R.layout.layout_book_store_select_category, container, false);
        }
        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight()));
        }
        initView(view);
        initData();
        return view;
    }
    
    private final void initView(android.view.View rootView) {
        categoryLayout = rootView == null ? null : (FlowTagLayout) rootView.findViewById(R.id.book_store_dialog_category);
        categoryAdapter = new BookStoreSelectCategoryDialogAdapter();
        categoryAdapter.setOnCategoryClickListener(this);
        if (categoryLayout != null) {
            categoryLayout.setTagAdapter(categoryAdapter);
        }
        tagLayout = rootView == null ? null : (FlowTagLayout) rootView.findViewById(R.id.book_store_dialog_tag);
        tagAdapter = new BookStoreSelectTagDialogAdapter();
        tagAdapter.setOnTagClickListener(this);
        if (tagLayout != null) {
            tagLayout.setTagAdapter(tagAdapter);
        }
        Button button = rootView == null ? null : (Button) rootView.findViewById(R.id.book_store_dialog_ok);
        if (button != null) {
            button.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(@org.jetbrains.annotations.Nullable() View v) {
                    OnItemSelected listener = getItemSelected();
                    if (listener != null) {
                        listener.onItemSelected(getSelectedItemId(), getSelectedItemType(), getSelectedItemTitle());
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
    }
    
    private final void initData() {
        getPresenter().loadCategories();
        getPresenter().loadTags();
    }
    
    @java.lang.Override()
    public int getMaxHeight() {
        return (int) (DensityUtils.getScreenHeight() * MAX_HEIGHT_RATIO);
    }
    
    @java.lang.Override()
    public int getPeekHeight() {
        return (int) (DensityUtils.getScreenHeight() * MAX_HEIGHT_RATIO);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    protected com.solrino.base.baseclass.IUI getUI() {
        return this;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    protected com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryPresenter createPresenter() {
        return new BookStoreSelectCategoryPresenter();
    }
    
    @java.lang.Override()
    public void onCategoryClick(@org.jetbrains.annotations.Nullable()
    java.lang.Long categoryId, @org.jetbrains.annotations.Nullable()
    java.lang.String title) {
        selectedItemId = categoryId;
        selectedItemType = TYPE_CATEGORY;
        selectedItemTitle = title;
        // a category and a tag cannot be selected at the same time
        if (tagAdapter != null) {
            tagAdapter.clearSelection();
        }
    }
    
    @java.lang.Override()
    public void onCategoryUpdate(@org.jetbrains.annotations.Nullable()
    java.util.List<com.belvazo.novels.network.data.DataBookCategory> list) {
        if (defaultCategoryId != null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (Intrinsics.areEqual(list.get(i).getCategory_id(), getDefaultCategoryId())) {
                    list.get(i).setSelected(true);
                    selectedItemId = defaultCategoryId;
                    selectedItemType = TYPE_CATEGORY;
                    selectedItemTitle = list.get(i).getTitle();
                    if (categoryAdapter != null) {
                        categoryAdapter.setSelectedPosition(i);
                    }
                    break;
                }
            }
        }
        if (categoryAdapter != null) {
            categoryAdapter.setData(list);
        }
    }
    
    @java.lang.Override()
    public void onTagClick(@org.jetbrains.annotations.Nullable()
    java.lang.Long tagId, @org.jetbrains.annotations.Nullable()
    java.lang.String title) {
        selectedItemId = tagId;
        selectedItemType = TYPE_TAG;
        selectedItemTitle = title;
        // a category and a tag cannot be selected at the same time
        if (categoryAdapter != null) {
            categoryAdapter.clearSelection();
        }
    }
    
    @java.lang.Override()
    public void onTagUpdate(@org.jetbrains.annotations.Nullable()
    java.util.List<com.belvazo.novels.network.data.DataBookTag> list) {
        if (defaultCategoryId != null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (Intrinsics.areEqual(list.get(i).getTag_id(), getDefaultCategoryId())) {
                    list.get(i).setSelected(true);
                    if (tagAdapter != null) {
                        tagAdapter.setSelectedPosition(i);
                    }
                    break;
                }
            }
        }
        if (tagAdapter != null) {
            tagAdapter.setData(list);
        }
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        public final void show(@org.jetbrains.annotations.NotNull()
        androidx.fragment.app.FragmentManager manager, @org.jetbrains.annotations.Nullable()
        java.lang.Long categoryId, @org.jetbrains.annotations.Nullable()
        com.belvazo.novels.homepage.bookstore.BookStoreSelectCategoryDialog.OnItemSelected listener) {
            BookStoreSelectCategoryDialog dialog = new BookStoreSelectCategoryDialog();
            dialog.setItemSelected(listener);
            dialog.setDefaultCategoryId(categoryId);
            dialog.show(manager, "BookStoreSelectCategoryDialog");
        }
    }
    
    public static abstract interface OnItemSelected {
        
        public abstract void onItemSelected(@org.jetbrains.annotations.Nullable()
        java.lang.Long itemId, int itemType, @org.jetbrains.annotations.Nullable()
        java.lang.String itemTitle);
    }
}
