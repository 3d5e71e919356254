/*
 * Collects the skin-managed images and colors shown in an Activity's window and lists them in a
 * dialog with their resource names. A click on the get_res_name button clears imageInfoList and
 * finds the Activity behind the stored context. It then walks the Activity's decor view tree
 * depth-first, turning each recognised skin wrapper's drawable or color resource id into a
 * DevImageInfoData entry. The filled list goes to DevImageAdapter, which keeps the same list
 * object, so dialog and adapter share one list. onCreate must run before any scan, since the
 * button and adapter are created in initViews.
 */
package skin.support.ui_module.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import res.R;
import skin.support.ui_module.SkinUiModule;
import skin.support.widget.BackgroundTintHelper;
import skin.support.widget.ImageHelper;
import skin.support.widget.SkinBottomNavigationView;
import skin.support.widget.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatCoordinatorlayout;
import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRecyclerView;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatScrollView;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinViewPager;
import skin.support.widget.TextHelper;

/**
 * 换肤图片弹窗
 */
public class DevImageDialog extends Dialog {

    private TextView classNameView;
    /**
     * 清空刷新
     */
    private TextView clearButton;
    /**
     * 列表view
     */
    private RecyclerView recyclerView;
    /**
     * 适配器
     */
    private DevImageAdapter adapter;
    /**
     * 页面类名
     */
    private String className;
    /**
     * 数据列表
     */
    private List<DevImageInfoData> imageInfoList = new ArrayList<>();
    /**
     * 上下文(用于获取创建时的界面)
     */
    private Context context;

    /**
     * Uses the liveDialog theme. The stored context is what collectImages later unwraps to an
     * Activity, and setActivity can replace it.
     */
    public DevImageDialog(@NonNull Context context, String className) {
        super(context, R.style.liveDialog);
        this.context = context;
        this.className = className;
    }

    /**
     * Leaves className null, so initViews keeps whatever title text the layout defines.
     */
    public DevImageDialog(@NonNull Context context) {
        super(context, R.style.liveDialog);
        this.context = context;
    }

    /**
     * 收集背景图片
     */
    private void collectBackgroundImage(ViewGroup viewGroup) {
        // Adds at most one entry per container, and a background drawable id takes precedence over
        // a background color id. A container whose class is not one of the wrappers known to
        // findTintHelper adds nothing. So does one whose helper holds neither id.
        if (viewGroup == null) {
            return;
        }
        BackgroundTintHelper tintHelper = findTintHelper(viewGroup);
        if (tintHelper != null) {
            @DrawableRes int imageSrc = tintHelper.getBackgroundResId();
            int colorRes = tintHelper.getBackgroundColorResId();
            if (imageSrc != 0) {
                DevImageInfoData dev = new DevImageInfoData();
                dev.setResImgName(SkinUiModule.getInstance().getResourceName(viewGroup, imageSrc));
                dev.setDrawableId(imageSrc);
                imageInfoList.add(dev);
            } else if (colorRes != 0) {
                DevImageInfoData dev = new DevImageInfoData();
                dev.setResImgName(SkinUiModule.getInstance().getResourceName(viewGroup, colorRes));
                dev.setBackgroundColorId(colorRes);
                imageInfoList.add(dev);
            }
        }
    }

    /**
     * 获取所有图片集合
     */
    private void collectImages(Context context) {
        // Returns without walking any view when no Activity can be found from the stored context.
        Activity activity = findActivity(context);
        if (null == activity) {
            return;
        }
        //获取所有控件
        View rootView = activity.getWindow().getDecorView().getRootView();
        // Entries are appended in depth-first visit order. The same list is then handed to the
        // adapter, which redraws every row.
        collectViewImages(rootView);
        //刷新数据
        updateImages(imageInfoList);
    }

    /**
     * 获取控件的tintHelper，不支持的控件返回null
     */
    @Nullable
    private static BackgroundTintHelper findTintHelper(View view) {
        // Tests the nine wrapper classes in turn and returns the first match's helper. Any other
        // view, including null, falls through to null.
        if (view instanceof SkinCompatConstraintLayout) {
            return ((SkinCompatConstraintLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatFrameLayout) {
            return ((SkinCompatFrameLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatRelativeLayout) {
            return ((SkinCompatRelativeLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatLinearLayout) {
            return ((SkinCompatLinearLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinBottomNavigationView) {
            return ((SkinBottomNavigationView) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatCoordinatorlayout) {
            return ((SkinCompatCoordinatorlayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatRecyclerView) {
            return ((SkinCompatRecyclerView) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatScrollView) {
            return ((SkinCompatScrollView) view).getBackgroundTintHelper();
        } else if (view instanceof SkinViewPager) {
            return ((SkinViewPager) view).getBackgroundTintHelper();
        } else {
            return null;
        }
    }

    private void bindListeners() {
        // Each click rebuilds the list from scratch. Clearing first stops entries from the
        // previous scan being repeated when collectImages appends again.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageInfoList.clear();
                collectImages(context);
            }
        });
    }

    private void initViews() {
        classNameView = findViewById(R.id.class_name);
        clearButton = findViewById(R.id.get_res_name);
        recyclerView = findViewById(R.id.rv_res_name);
        // getContext() here is the dialog's own themed context, not the stored context field used
        // for scanning.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DevImageAdapter();
        recyclerView.setAdapter(adapter);
        // A null or empty className leaves the title view as the layout defines it.
        if (!TextUtils.isEmpty(className)) {
            classNameView.setText(className);
        }
    }

    /**
     * 返回就是当前上下文所在的activity
     */
    public Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers recursively until an Activity appears. For example, a
        // ContextThemeWrapper around an Activity returns that Activity after one step, while a
        // chain that ends in a context that is neither kind returns null.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * 是否在屏幕上可见
     */
    private boolean isVisibleOnScreen(View view) {
        if (view == null) {
            return false;
        }
        // getLocalVisibleRect returns false when no part of the view is visible, and the empty
        // check also rejects a zero-area result, so clipped-away or zero-size views count as off
        // screen.
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect) && !rect.isEmpty();
    }

    /**
     * 设置弹出的activity
     */
    public void setActivity(Activity context) {
        // Only replaces the context used by the next scan; it does not start a scan.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up its children and bindListeners
        // attaches the click handler, so these three steps stay in this order.
        setContentView(R.layout.dev_dialog_image_all);
        initViews();
        bindListeners();
    }

    /**
     * 刷新数据
     */
    private void updateImages(List<DevImageInfoData> imageInfos) {
        // A null list is ignored and the adapter keeps its previous data. From collectImages the
        // argument is imageInfoList itself, so the field keeps the same object and the adapter is
        // pointed at it again and fully refreshed.
        if (imageInfos == null) {
            return;
        }
        this.imageInfoList = imageInfos;
        adapter.setImageInfos(imageInfoList);
    }

    /**
     * 递归获取所有图片控件
     */
    private void collectViewImages(View view) {
        // ViewGroups are tested first and recorded with no visibility check before their children
        // are visited. Leaf image and text views are recorded only when VISIBLE and at least
        // partly on screen.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            //获取ViewGroup的背景色
            collectBackgroundImage(viewGroup);
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                collectViewImages(viewGroup.getChildAt(i));
            }
        } else if (view instanceof SkinCompatImageView) {
            SkinCompatImageView imageWrapper = (SkinCompatImageView) view;
            //不可显示直接返回
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            //不可见在屏幕直接返回
            if (!isVisibleOnScreen(imageWrapper)) {
                return;
            }
            // Images flagged as network pictures add nothing. Otherwise up to two entries are
            // added: the src drawable first, then the background drawable or, only if there is
            // none, the background color. For example, a src icon plus a background color gives
            // two rows, drawable then color.
            if (!imageWrapper.isNetworkPic()) {
                @DrawableRes int srcResId = 0;
                @DrawableRes int backgroundResId = 0;
                int colorResId = 0;
                ImageHelper helper = imageWrapper.getImageHelper();
                BackgroundTintHelper tintHelper = imageWrapper.getBackgroundTintHelper();
                if (helper != null) {
                    srcResId = helper.getSrcResId();
                }
                if (tintHelper != null) {
                    backgroundResId = tintHelper.getBackgroundResId();
                    colorResId = tintHelper.getBackgroundColorResId();
                }
                if (srcResId != 0) {
                    DevImageInfoData dev = new DevImageInfoData();
                    dev.setResImgName(SkinUiModule.getInstance().getResourceName(imageWrapper, srcResId));
                    dev.setDrawableId(srcResId);
                    imageInfoList.add(dev);
                }
                if (backgroundResId != 0) {
                    DevImageInfoData dev = new DevImageInfoData();
                    dev.setResImgName(SkinUiModule.getInstance().getResourceName(imageWrapper, backgroundResId));
                    dev.setDrawableId(backgroundResId);
                    imageInfoList.add(dev);
                } else if (colorResId != 0) {
                    DevImageInfoData dev = new DevImageInfoData();
                    dev.setResImgName(SkinUiModule.getInstance().getResourceName(imageWrapper, colorResId));
                    dev.setBackgroundColorId(colorResId);
                    imageInfoList.add(dev);
                }
            }
        } else if (view instanceof SkinCompatTextView) {
            /*
             * 获取textview左上右下的图片
             * */
            SkinCompatTextView textViewWrapper = (SkinCompatTextView) view;
            //不可显示直接返回
            if (textViewWrapper.getVisibility() != View.VISIBLE) {
                return;
            }
            //不可见在屏幕直接返回
            if (!isVisibleOnScreen(textViewWrapper)) {
                return;
            }
            TextHelper helper = textViewWrapper.getTextHelper();
            BackgroundTintHelper tintHelper = textViewWrapper.getBackgroundTintHelper();
            if (helper != null) {
                @DrawableRes int textImageId = 0;
                //textview的左上右下资源
                Integer[] colorsV = helper.getCompoundDrawableResIds();
                // Slots 0 to 3 stand for left, top, right and bottom. A nonzero slot only triggers
                // a lookup through the matching getter, and that getter's id is the one recorded;
                // any slot past 3 yields 0 and is skipped. With left and bottom set, two rows are
                // added in that order.
                for (int i = 0, length = colorsV.length; i < length; i++) {
                    if (colorsV[i] != 0) {
                        switch (i) {
                            case 0:
                                textImageId = helper.getDrawableLeftResId();
                                break;
                            case 1:
                                textImageId = helper.getDrawableTopResId();
                                break;
                            case 2:
                                textImageId = helper.getDrawableRightResId();
                                break;
                            case 3:
                                textImageId = helper.getDrawableBottomResId();
                                break;
                            default:
                                textImageId = 0;
                                break;
                        }
                        if (textImageId != 0) {
                            DevImageInfoData dev = new DevImageInfoData();
                            dev.setResImgName(SkinUiModule.getInstance().getResourceName(textViewWrapper, textImageId));
                            dev.setDrawableId(textImageId);
                            imageInfoList.add(dev);
                        }
                    }
                }
            }
            int colorResId = 0;
            @DrawableRes int backgroundResId = 0;
            if (tintHelper != null) {
                backgroundResId = tintHelper.getBackgroundResId();
                colorResId = tintHelper.getBackgroundColorResId();
            }
            // Here a background color takes precedence over a background drawable, the reverse of
            // the image view branch, and at most one background entry is added.
            if (colorResId != 0) {
                DevImageInfoData dev = new DevImageInfoData();
                dev.setResImgName(SkinUiModule.getInstance().getResourceName(textViewWrapper, colorResId));
                dev.setBackgroundColorId(colorResId);
                imageInfoList.add(dev);
            } else if (backgroundResId != 0) {
                DevImageInfoData dev = new DevImageInfoData();
                dev.setResImgName(SkinUiModule.getInstance().getResourceName(textViewWrapper, backgroundResId));
                dev.setDrawableId(backgroundResId);
                imageInfoList.add(dev);
            }
        } else if (view instanceof SkinCompatEditText) {
            // Edit texts are recorded without the visibility or on-screen checks used above, and a
            // background drawable wins over a color.
            SkinCompatEditText editText = (SkinCompatEditText) view;
            BackgroundTintHelper tintHelper = editText.getBackgroundTintHelper();
            if (tintHelper != null) {
                int imgV = tintHelper.getBackgroundResId();
                int colorRes = tintHelper.getBackgroundColorResId();
                if (imgV != 0) {
                    DevImageInfoData dev = new DevImageInfoData();
                    dev.setResImgName(SkinUiModule.getInstance().getResourceName(editText, imgV));
                    dev.setDrawableId(imgV);
                    imageInfoList.add(dev);
                } else if (colorRes != 0) {
                    DevImageInfoData dev = new DevImageInfoData();
                    dev.setResImgName(SkinUiModule.getInstance().getResourceName(editText, colorRes));
                    dev.setBackgroundColorId(colorRes);
                    imageInfoList.add(dev);
                }
            }
        }
    }
}
