/*
 * Holds a slider image's URL and the reference URL it links to, as public fields that also have
 * getters and setters; @Keep keeps the field names intact under shrinking.
 */
package in.lanvavio.app.myoffers.modal;

import androidx.annotation.Keep;

@Keep
public class SliderUtils {
    public String RefURL;

    public String getRefURL() {
        return RefURL;
    }

    public String getSliderImageUrl() {
        return SliderImageUrl;
    }

    public void setRefURL(String refURL) {
        RefURL = refURL;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        SliderImageUrl = sliderImageUrl;
    }

    public String SliderImageUrl;



}
