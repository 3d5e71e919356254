/*
 * Callback that receives a loaded advert plan together with its ad response.
 */
package app.callback;

import com.solrino.data.adv.DataAdResp;
import com.solrino.data.adv.DataAdvertPlan;

public interface AdvertLoadListener {
    void onAdvertLoaded(DataAdvertPlan dataAdvertPlan,DataAdResp dataAdResp);
}
