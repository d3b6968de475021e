package art.painting.paintingphotoeffect;

public final class R {
    public static final class attr {
        /**  Controls whether the crop-rectangle's size/ratio are fixed 
         or can be changed during user interaction. 
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>". 
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
         */
        public static final int fixAspectRatio=0x7f010001;
        /**  Controls whether the guidelines will be shown during user 
         interaction (Default: ON). By default, the guidelines will be shown
 during user interaction. If set to false, the guidelines will never be
 shown. 
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>". 
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
         */
        public static final int guidelines=0x7f010000;
        /**  The default aspect ratio. This attr only has an effect when
 fixAspectRatio is true.  
         
<p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
         */
        public static final int aspectRatioX=0x7f010002;
        /**  The default aspect ratio. This attr only has an effect when
 fixAspectRatio is true.  

<p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>
         */
        public static final int aspectRatioY=0x7f010003;
        /**  The default image source. If null, nothing is shown; if
 "drawable", as R.drawable.cat_abstract; if a full Uri, as
 Uri.parse("file://mnt/sdcard/Images/pic1.png"); if a relative
 path, as "Images/pic2.jpg"; if null, nothing is shown.
 
<p>This may be a reference to another resource, in the form "
{@code @[+][package:]type:name}" or to a theme attribute in the
form "{@code ?[package:]type:name}".
         */
        public static final int imageResource=0x7f010004;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.
         */
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int button=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int CropOverlayView=0x7f040006;
        public static final int ImageView_image=0x7f040005;
        public static final int action_settings=0x7f04000a;
        public static final int browse=0x7f040004;
        public static final int camera=0x7f040003;
        public static final int off=0x7f040002;
        public static final int on=0x7f040000;
        public static final int onTouch=0x7f040001;
        public static final int previewimage=0x7f040007;
        public static final int progressBar1=0x7f040008;
        public static final int resultimage=0x7f040009;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int crop_image_view=0x7f030001;
        public static final int image_preview=0x7f030002;
        public static final int processactivity=0x7f030003;
        public static final int result=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {

        /**
             Base application theme, dependent on API level. This theme is replaced
             by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
        
             Theme customizations available in newer API levels can go in
             res/values-vXX/styles.xml, while customizations related to
             backward-compatibility can go here.
        
         */
        public static final int AppBaseTheme=0x7f070000;
        /** Application theme.


             All customizations that are NOT specific to a particular API-level can go here.


         */
        public static final int AppTheme=0x7f070001;
    }
    public static final class styleable {
        /** Attributes that can be used with a CropImageView.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td>{@link #CropImageView_aspectRatioX art.painting.paintingphotoeffect:aspectRatioX}</td><td> The default aspect ratio. 
 
<p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
</td></tr>
           <tr><td>{@link #CropImageView_aspectRatioY art.painting.paintingphotoeffect:aspectRatioY}</td><td> The default aspect ratio. 
 
<p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>
</td></tr>
           <tr><td>{@link #CropImageView_fixAspectRatio art.painting.paintingphotoeffect:fixAspectRatio}</td><td> Controls whether the crop-rectangle's size/ratio are fixed 
         or can be changed during user interaction. 
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>". 
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
</td></tr>
           <tr><td>{@link #CropImageView_guidelines art.painting.paintingphotoeffect:guidelines}</td><td> Controls whether the guidelines will be shown during user 
         interaction (Default: ON). By default, the guidelines will be shown
 during user interaction. If set to false, the guidelines will never be
 shown. 
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>". 
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
</td></tr>
           <tr><td>{@link #CropImageView_imageResource art.painting.paintingphotoeffect:imageResource}</td><td> The default image source. If null, nothing is shown; if
 "drawable", as R.drawable.cat_abstract; if a full Uri, as
 Uri.parse("file://mnt/sdcard/Images/pic1.png"); if a relative
 path, as "Images/pic2.jpg"; if null, nothing is shown.
 <p>This may be a reference to another resource, in the form "
{@code @[+][package:]type:name}" or to a theme attribute in the
form "{@code ?[package:]type:name}".
</td></tr>
           </table>
         @see #CropImageView_aspectRatioX
         @see #CropImageView_aspectRatioY
         @see #CropImageView_fixAspectRatio
         @see #CropImageView_guidelines
         @see #CropImageView_imageResource
         */
        public static final int[] CropImageView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link art.painting.paintingphotoeffect.R.attr#aspectRatioX}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>
          @attr name art.painting.paintingphotoeffect:aspectRatioX
        */
        public static final int CropImageView_aspectRatioX = 2;
        /**
          <p>This symbol is the offset where the {@link art.painting.paintingphotoeffect.R.attr#aspectRatioY}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>
          @attr name art.painting.paintingphotoeffect:aspectRatioY
        */
        public static final int CropImageView_aspectRatioY = 3;
        /**
          <p>This symbol is the offset where the {@link art.painting.paintingphotoeffect.R.attr#fixAspectRatio}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>". 
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
          @attr name art.painting.paintingphotoeffect:fixAspectRatio
        */
        public static final int CropImageView_fixAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link art.painting.paintingphotoeffect.R.attr#guidelines}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>". 
<p>This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
<p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
          @attr name art.painting.paintingphotoeffect:guidelines
        */
        public static final int CropImageView_guidelines = 0;
        /**
          <p>This symbol is the offset where the {@link art.painting.paintingphotoeffect.R.attr#imageResource}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>This may be a reference to another resource, in the form "
{@code @[+][package:]type:name}" or to a theme attribute in the
form "{@code ?[package:]type:name}".

          @attr name art.painting.paintingphotoeffect:imageResource
        */
        public static final int CropImageView_imageResource = 4;
    };
}
