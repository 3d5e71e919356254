package helper;

/** An image view that may show a picture from the network, which no skin re-colours. */
public interface SkinNetworkPicSupportable {
    void setNetworkPic(boolean networkPic);
}
