/*
 * Pairs one material with the user record shown alongside it on a detail view.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 素材信息详情
 */
public class DataMaterialDetail implements BaseData {
    /**
     * Serialization version pinned for this class, separate from DataMaterial's own value.
     */
    private static final long serialVersionUID = -2386941397007199558L;
    /**
     * 素材
     */
    private DataMaterial materialResp;

    /**
     * User attached to the material, in the shared DataLogin form.
     */
    private DataLogin userResp;

    public DataMaterial getMaterialResp() {
        return materialResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setMaterialResp(DataMaterial materialResp) {
        this.materialResp = materialResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }
}
