/*
 * Holds one banner entry, with its details, image and target URL, mapped by Gson from the JSON
 * names shown. @Keep stops shrinking tools from renaming the fields Gson reads by reflection.
 */
package in.lanvavio.app.myoffers.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AmzGIFList {
    @SerializedName("bnr_details")
    private String bnrDetails;
    @SerializedName("bnr_img")
    private String bnrImg;
    @SerializedName("bnr_url")
    private String bnrUrl;

    /**
     * Sets only details and image; bnrUrl stays null until setBnrUrl or deserialization fills it.
     */
    public AmzGIFList(String bnrDetails, String bnrImg) {
        this.bnrDetails = bnrDetails;
        this.bnrImg = bnrImg;
    }

    public String getBnrDetails() {
        return bnrDetails;
    }

    public String getBnrImg() {
        return bnrImg;
    }

    public String getBnrUrl() {
        return bnrUrl;
    }

    public void setBnrDetails(String bnrDetails) {
        this.bnrDetails = bnrDetails;
    }

    public void setBnrImg(String bnrImg) {
        this.bnrImg = bnrImg;
    }

    public void setBnrUrl(String bnrUrl) {
        this.bnrUrl = bnrUrl;
    }
}
