/*
 * Shows one purchased radio drama: its title, purchase time, how many episodes were bought or that
 * the whole drama was unlocked, and a refund button or a no-refund label. setData stores the bound
 * drama. The refund button click hands that stored drama to the listener from
 * setOnClickReturnBeanListener, so the listener can be set before or after binding.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.time.QuantityStrings;
import app.time.TimeFormatter;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

public class RadioPurchaseView extends LinearLayout {

    private TextView titleView;
    private TextView purchaseTimeView;
    private TextView purchaseCountView;
    private TextView unlockView;
    private TextView returnBeanView;
    private TextView noReturnBeanView;

    private DataRadioDrama radioDrama;

    public RadioPurchaseView(Context context) {
        this(context, null);
    }

    public RadioPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPurchaseView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.radio_palyer_purchase_view, this, true);

        titleView = findViewById(R.id.tv_title);
        purchaseTimeView = findViewById(R.id.tv_purchase_time);
        purchaseCountView = findViewById(R.id.tv_purchase_count);
        unlockView = findViewById(R.id.tv_unlock);
        returnBeanView = findViewById(R.id.tv_return_bean);
        noReturnBeanView = findViewById(R.id.tv_no_return_bean);

        // Hidden at construction and not shown again by this class.
        purchaseCountView.setVisibility(GONE);

        returnBeanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run at click time; a null drama from the last bind makes the click
                // do nothing.
                if (null != returnBeanListener && null != radioDrama) {
                    returnBeanListener.onReturnBean(radioDrama);
                }
            }
        });
    }

    /**
     * itemResp must not be null; the drama is stored even when null, which turns off refund
     * clicks.
     */
    public void setData(TimelineItemResp itemResp) {
        radioDrama = itemResp.getRadioDramaResp();
        if (null != radioDrama) {
            titleView.setText(radioDrama.getTitle());
            purchaseTimeView.setText(TimeFormatter.formatTimeNoSecond(radioDrama.getBuyTime()));

            if (radioDrama.isSetPayType()) {
                if (null != getContext()) {
                    // The bought set count serves as both the plural quantity and the format
                    // argument.
                    unlockView.setText(QuantityStrings.quantityStringInt(getContext(), R.plurals.person_my_buy_set_number,
                            radioDrama.getBuySetCount(), radioDrama.getBuySetCount()));
                } else {
                    unlockView.setText("");
                }
            } else {
                unlockView.setText(R.string.person_had_unlock_radio);
            }

            // Refundable status 2 shows the refund button, 1 shows the no-refund label, and any
            // other value hides both.
            if (radioDrama.getRefundableStatus() == 2) {
                returnBeanView.setVisibility(VISIBLE);
                noReturnBeanView.setVisibility(GONE);
            } else if (radioDrama.getRefundableStatus() == 1) {
                returnBeanView.setVisibility(GONE);
                noReturnBeanView.setVisibility(VISIBLE);
            } else {
                returnBeanView.setVisibility(GONE);
                noReturnBeanView.setVisibility(GONE);
            }
        }
    }


    private ReturnBeanListener returnBeanListener;

    public void setOnClickReturnBeanListener(ReturnBeanListener listener) {
        returnBeanListener = listener;
    }


    interface ReturnBeanListener {
        void onReturnBean(DataRadioDrama radioDrama);
    }

}
