/*
 * Gson target for the kinds array of the config JSON. Fields are filled by reflection and have no
 * setters, so any key missing from the JSON leaves its field null or 0. Each KindsBean nests two
 * optional beans listing image and text resource names for the light and reset guides.
 */
package com.bravora.commonutils.odm;

import java.util.List;

/**
 * The kinds of device the "add device" screen offers, from the "kinds" list of the config asset (Gson
 * bean). Names, images and texts are resource names, looked up at run time.
 */
public class JAAddDeviceKinds {

    /**
     * Null, not empty, when the JSON has no kinds key.
     */
    private List<KindsBean> kinds;

    public List<KindsBean> getKinds() {
        return kinds;
    }

    /**
     * One kind: configWay is the ordinal of the device module's DeviceType; name is a string
     * resource and image a mipmap resource.
     */
    public static class KindsBean {
        /**
         * Reads 0 when the JSON omits it, since Gson leaves the int at its default.
         */
        private int configWay;
        private String name;
        private String image;
        /**
         * Null when the kind has no lightFlash object; the same holds for reset.
         */
        private LightFlashBean lightFlash;
        private ResetBean reset;

        public int getConfigWay() {
            return configWay;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public LightFlashBean getLightFlash() {
            return lightFlash;
        }

        public ResetBean getReset() {
            return reset;
        }

        /**
         * How the device light shows it is ready: mipmap names and string names.
         */
        public static class LightFlashBean {
            private List<String> lightImages;
            private List<String> lightFlashTexts;

            public List<String> getLightImages() {
                return lightImages;
            }

            public List<String> getLightFlashTexts() {
                return lightFlashTexts;
            }
        }

        /**
         * How to reset the device: mipmap names and string names.
         */
        public static class ResetBean {
            private List<String> resetImage;
            /**
             * Filled from the JSON key testArray, which matches the field name.
             */
            private List<String> testArray;

            public List<String> getResetImage() {
                return resetImage;
            }

            public List<String> getTestArray() {
                return testArray;
            }
        }
    }
}
