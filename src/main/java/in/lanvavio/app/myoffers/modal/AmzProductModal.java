/*
 * Holds one product offer, with name, image, prices, referral URL, category and discount, mapped
 * by Gson from the JSON names shown. An object either comes from Gson through the no-argument
 * constructor, taking discount as sent, or from the six-argument constructor, which works out
 * discount from the two prices. Prices are kept as strings, and the setters store values without
 * recomputing anything.
 */
package in.lanvavio.app.myoffers.modal;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AmzProductModal {
    @SerializedName("amz_sp")
    private String amzSp;
    @SerializedName("discount")
    private String discount;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("mrp")
    private String mrp;
    @SerializedName("pro_id")
    private Integer proId;
    @SerializedName("pro_name")
    private String proName;
    @SerializedName("ref_url")
    private String refUrl;
    @SerializedName("sub_category")
    private String subCategory;

    /**
     * Gson can build through this constructor; every field starts null until set or deserialized.
     */
    public AmzProductModal() {
    }

    public AmzProductModal(String proName, String imgUrl, String amzSp, String mrp, String refUrl, String subCategory) {
        this.proName = proName;
        this.imgUrl = imgUrl;
        this.amzSp = amzSp;
        this.mrp = mrp;
        this.refUrl = refUrl;
        this.subCategory = subCategory;
        // The discount is the whole percentage that the price takes off the MRP.
        int mrpValue = Integer.parseInt(mrp);
        // Integer division truncates: an MRP of "999" and a price of "700" give 29900 / 999 = 29,
        // stored as "29". A price above the MRP gives a negative figure, an MRP of "0" gives "0"
        // instead of dividing by zero, and non-integer text throws NumberFormatException.
        this.discount = String.valueOf(mrpValue == 0 ? 0 : (mrpValue - Integer.parseInt(amzSp)) * 100 / mrpValue);
    }

    public String getAmzSp() {
        return amzSp;
    }

    public String getDiscount() {
        return discount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMrp() {
        return mrp;
    }

    public Integer getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setAmzSp(String amzSp) {
        this.amzSp = amzSp;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Does not update discount, which keeps whatever the constructor or setDiscount last gave it.
     */
    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
