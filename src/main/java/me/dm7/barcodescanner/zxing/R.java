package me.dm7.barcodescanner.zxing;

@SuppressWarnings("ALL")
public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static final int borderAlpha = 2130903134;
        public static final int borderColor = 2130903135;
        public static final int borderLength = 2130903136;
        public static final int borderWidth = 2130903137;
        public static final int cornerRadius = 2130903269;
        public static final int finderOffset = 2130903373;
        public static final int laserColor = 2130903495;
        public static final int laserEnabled = 2130903496;
        public static final int maskColor = 2130903597;
        public static final int roundedCorner = 2130903728;
        public static final int shouldScaleToFill = 2130903745;
        public static final int squaredFinder = 2130903768;
    }

    public static final class color {

        private color() {}

        public static final int viewfinder_border = 2131034645;
        public static final int viewfinder_laser = 2131034646;
        public static final int viewfinder_mask = 2131034647;
    }

    public static final class integer {

        private integer() {}

        public static final int viewfinder_border_length = 2131361813;
        public static final int viewfinder_border_width = 2131361814;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] BarcodeScannerView = { 2130903134, 2130903135, 2130903136, 2130903137, 2130903269, 2130903373, 2130903495, 2130903496, 2130903597, 2130903728, 2130903745, 2130903768 };
        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;
    }
}
