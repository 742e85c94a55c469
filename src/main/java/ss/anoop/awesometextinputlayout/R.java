package ss.anoop.awesometextinputlayout;

public final class R {
    private R() {}

    public static final class attr {
        public static final int animatedTextSize = 2130903084;
        
        public static final int animationDuration = 2130903085;
        
        public static final int borderColor = 2130903135;
        
        public static final int borderWidth = 2130903137;
        
        public static final int cornerRadius = 2130903269;
        
        private attr() {}
    }

    public static final class styleable {
        /** Attributes that can be used with a AwesomeTextInputLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AwesomeTextInputLayout_animatedTextSize animatedTextSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AwesomeTextInputLayout_animationDuration animationDuration}</code></td><td></td></tr>
           <tr><td><code>{@link #AwesomeTextInputLayout_borderColor borderColor}</code></td><td></td></tr>
           <tr><td><code>{@link #AwesomeTextInputLayout_borderWidth borderWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #AwesomeTextInputLayout_cornerRadius cornerRadius}</code></td><td></td></tr>
           </table>
           @see #AwesomeTextInputLayout_animatedTextSize
           @see #AwesomeTextInputLayout_animationDuration
           @see #AwesomeTextInputLayout_borderColor
           @see #AwesomeTextInputLayout_borderWidth
           @see #AwesomeTextInputLayout_cornerRadius
         */
        public static final int[] AwesomeTextInputLayout = {
            0x7f03002c, 0x7f03002d, 0x7f03005f, 0x7f030061,
            0x7f0300e5
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#animatedTextSize}
          attribute's value can be found in the {@link #AwesomeTextInputLayout} array.
        */
        public static final int AwesomeTextInputLayout_animatedTextSize = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#animationDuration}
          attribute's value can be found in the {@link #AwesomeTextInputLayout} array.
        */
        public static final int AwesomeTextInputLayout_animationDuration = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#borderColor}
          attribute's value can be found in the {@link #AwesomeTextInputLayout} array.
        */
        public static final int AwesomeTextInputLayout_borderColor = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#borderWidth}
          attribute's value can be found in the {@link #AwesomeTextInputLayout} array.
        */
        public static final int AwesomeTextInputLayout_borderWidth = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#cornerRadius}
          attribute's value can be found in the {@link #AwesomeTextInputLayout} array.
        */
        public static final int AwesomeTextInputLayout_cornerRadius = 4;
        
        private styleable() {}
    }
}
