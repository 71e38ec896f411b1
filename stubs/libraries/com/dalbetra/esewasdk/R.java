// Stand-in for the eSewa checkout SDK's resource class com.dalbetra.esewasdk.R: the members its screens
// use, pointing at the resources of the same names in the app's res (there is no SDK res here).
package com.dalbetra.esewasdk;

public final class R {
    public static final class layout {
        public static final int activity_esewa_success = com.fenriria.geokrishi_farm_adbl.R.layout.activity_esewa_success;
    }

    public static final class id {
        public static final int payFromTV = com.fenriria.geokrishi_farm_adbl.R.id.payFromTV;
        public static final int payToTV = com.fenriria.geokrishi_farm_adbl.R.id.payToTV;
        public static final int amountTV = com.fenriria.geokrishi_farm_adbl.R.id.amountTV;
        public static final int productNameTV = com.fenriria.geokrishi_farm_adbl.R.id.productNameTV;
        public static final int finishBtn = com.fenriria.geokrishi_farm_adbl.R.id.finishBtn;
    }
}
