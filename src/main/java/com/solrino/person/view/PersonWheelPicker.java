/*
 * A wheel picker subclass of WheelCrossPicker that overrides four of its hooks. c recomputes
 * values from N2 after the base setup, and f draws every entry of i0 in two clipped passes with
 * two lines. p sets T2 before base handling, and o only delegates. lineCenter is set in f on each
 * draw.
 */
package com.solrino.person.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

public class PersonWheelPicker extends WheelCrossPicker {
    private int lineCenter;

    public PersonWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonWheelPicker(Context context) {
        super(context);
    }

    @Override
    public void c() {
        super.c();
        // These run after super.c(), so they overwrite whatever the base set for the same fields.
        v0 = N2.s(l0, n0, t0, u0);
        w0 = N2.d(l0,n0, t0, u0);
        S2 = N2.e( n0, t0, u0);
        int circulateLimit = N2.q(l0,n0,t0, u0);
        // W2 and X2 are one value with opposite signs, giving a range symmetric around zero.
        W2 = -circulateLimit;
        X2 = circulateLimit;
        // Example: if i0 has 10 entries, m0 is 3 and S2 is 40, then U2 = -40*6 = -240 and V2 =
        // 120.
        U2 = -S2 * (i0.size() - m0 - 1);
        V2 = S2 * m0;
    }

    @Override
    protected void f(Canvas canvas) {
        int leftLineX, rightLineX;
        // L0 picks the line span and text center. Example with x0=200 and J0=20: case 1 spans 0 to
        // 380, case 2 spans 20 to 400, and the default spans 20 to 380 centered at 200.
        switch (L0) {
            case 1:
                leftLineX = 0;
                rightLineX = x0 * 2 - J0;
                lineCenter = h0;
                break;
            case 2:
                leftLineX = J0;
                lineCenter = x0 * 2 - h0;
                rightLineX = x0 * 2;
                break;
            default:
                leftLineX = J0;
                lineCenter = x0;
                rightLineX = x0 * 2 - leftLineX;
                break;
        }

        // Offsets run from -m0 to i0.size()-m0-1, so m0 + offset indexes each entry of i0 once.
        int offsetItemCount = -m0;
        while (offsetItemCount < i0.size() - m0) {
            int mDrawnItemCenterY = N2.l(S2, offsetItemCount, E0, F0, C0, D0);

            // Entries whose computed y falls outside W2..X2 are not drawn at all.
            if (mDrawnItemCenterY <= X2 && mDrawnItemCenterY >= W2) {

                // draw item data outside the selection area
                canvas.save();
                canvas.clipRect(P2, Region.Op.DIFFERENCE);
                a0.setFakeBoldText(false);
                a0.setColor(r0);
                a0.setTextSize(p0);
                N2.m(canvas, a0, i0.get(m0 + offsetItemCount), mDrawnItemCenterY, lineCenter, z0);
                canvas.restore();

                // select item
                canvas.save();
                // The entry is drawn again inside P2 with bold text, color s0 and size q0. An
                // entry that crosses P2's edge changes style right at that edge.
                canvas.clipRect(P2);
                a0.setFakeBoldText(true);
                a0.setColor(s0);
                a0.setTextSize(q0);
                N2.m(canvas, a0, i0.get(offsetItemCount + m0), mDrawnItemCenterY, lineCenter, z0);
                // Both lines are drawn under the P2 clip, so only their parts inside P2 show.
                canvas.drawLine(leftLineX, P2.top, rightLineX, P2.top, M0);
                canvas.drawLine(leftLineX, P2.bottom - K0, rightLineX, P2.bottom - K0, M0);
                canvas.restore();

            }

            offsetItemCount++;
        }

    }

    @Override
    protected void o(MotionEvent event) {
        super.o(event);
    }

    @Override
    protected void p(MotionEvent event) {
        // T2 is set from E0 and F0 before the base class handles the event.
        T2 = N2.u(E0, F0);
        super.p(event);
    }
}
