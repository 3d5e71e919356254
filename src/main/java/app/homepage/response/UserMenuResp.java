package app.homepage.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.homepage.network.data.DataUserMenu;

/**
 * 用户菜单
 * {@link BaseResponse<DataUserMenu>}
 */
public final class UserMenuResp extends BaseResponse<DataUserMenu> {
}
