package skin.support.ui_module.util;

/** One resource that a view on screen shows: its name and its drawable or colour id. */
public class DevImageInfoData {

    private String resImgName;
    private int drawableId;
    private int backgroundColorId;

    public String getResImgName() {
        return resImgName;
    }

    public void setResImgName(String resImgName) {
        this.resImgName = resImgName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    public void setBackgroundColorId(int backgroundColorId) {
        this.backgroundColorId = backgroundColorId;
    }
}
