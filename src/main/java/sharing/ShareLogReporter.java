package sharing;

import java.io.Serializable;

/**
 * What a share is logged with: where it was started (source name, reference and code) and what it
 * shares (business id, extra id).
 */
public class ShareLogReporter implements Serializable {
    private String sourceName;
    private String sourceRef;
    private String bizId;
    private String extraId;
    private String sourceCode;

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
}
