/*
 * Turns a layout resource id and its inflated root view into the matching generated binding class,
 * and turns a layout tag string back into a resource id. getDataBinder first maps the resource id
 * to a local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * names the same layout before it constructs the binding. getLayoutId and convertBrIdToString
 * answer the reverse questions from the lazily built InnerLayoutIdLookup and InnerBrLookup tables.
 * collectDependencies adds the base adapters mapper from the androidx library to this one.
 */
package com.zentatro.skinexpert;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.databinding.ActivityAppNotSupportedBindingImpl;
import com.zentatro.skinexpert.databinding.ActivityCameraXBindingImpl;
import com.zentatro.skinexpert.databinding.ActivityCaptureAndGenerateS3LinkBindingImpl;
import com.zentatro.skinexpert.databinding.ActivityIntroVideoBindingImpl;
import com.zentatro.skinexpert.databinding.ActivitySpalshScreenBindingImpl;
import com.zentatro.skinexpert.databinding.ActivityTakeInstantCheckupBindingImpl;
import com.zentatro.skinexpert.databinding.ActivityUpdateChromeBindingImpl;
import com.zentatro.skinexpert.databinding.ActivityWebApplicationBindingImpl;
import com.zentatro.skinexpert.databinding.CustomMediaPlayerBindingImpl;
import com.zentatro.skinexpert.databinding.DialogCustomAlertBindingImpl;
import com.zentatro.skinexpert.databinding.DialogNotificationBindingImpl;
import com.zentatro.skinexpert.databinding.FragmentCamera2BasicBindingImpl;
import com.zentatro.skinexpert.databinding.FragmentCameraXBindingImpl;
import com.zentatro.skinexpert.databinding.FragmentCameraXFaceLiveFeedbackBindingImpl;
import com.zentatro.skinexpert.databinding.FragmentWebApplicationBindingImpl;
import com.zentatro.skinexpert.databinding.ImagePreviewFragmentBindingImpl;
import com.zentatro.skinexpert.databinding.LanguageItemBindingImpl;
import com.zentatro.skinexpert.databinding.LanguageSelectionActivityBindingImpl;
import com.zentatro.skinexpert.databinding.PermissionactivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to data binding classes by way of two lookups: resource id to a local
 * index from 1 to 19, and view tag to resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes run from 1 upward with no gaps, and 0 is left unused on purpose, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYAPPNOTSUPPORTED = 1;

  private static final int LAYOUT_ACTIVITYCAMERAX = 2;

  private static final int LAYOUT_ACTIVITYCAPTUREANDGENERATES3LINK = 3;

  private static final int LAYOUT_ACTIVITYSPALSHSCREEN = 4;

  private static final int LAYOUT_ACTIVITYTAKEINSTANTCHECKUP = 5;

  private static final int LAYOUT_ACTIVITYUPDATECHROME = 6;

  private static final int LAYOUT_ACTIVITYWEBAPPLICATION = 7;

  private static final int LAYOUT_DIALOGCUSTOMALERT = 8;

  private static final int LAYOUT_DIALOGNOTIFICATION = 9;

  private static final int LAYOUT_FRAGMENTCAMERA2BASIC = 10;

  private static final int LAYOUT_FRAGMENTCAMERAX = 11;

  private static final int LAYOUT_FRAGMENTCAMERAXFACELIVEFEEDBACK = 12;

  private static final int LAYOUT_FRAGMENTWEBAPPLICATION = 13;

  private static final int LAYOUT_IMAGEPREVIEWFRAGMENT = 14;

  private static final int LAYOUT_PERMISSIONACTIVITY = 15;

  private static final int LAYOUT_ACTIVITYINTROVIDEO = 16;

  private static final int LAYOUT_CUSTOMMEDIAPLAYER = 17;

  private static final int LAYOUT_LANGUAGEITEM = 18;

  private static final int LAYOUT_LANGUAGESELECTIONACTIVITY = 19;

  /**
   * The initial capacity of 19 matches the number of entries added below, so the array does not
   * grow while the class initializes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each layout appears here, as a case in getDataBinder and as a tag in InnerLayoutIdLookup,
    // and all three places must agree when a layout is added or renamed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_not_supported, LAYOUT_ACTIVITYAPPNOTSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_x, LAYOUT_ACTIVITYCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture_and_generate_s3_link, LAYOUT_ACTIVITYCAPTUREANDGENERATES3LINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spalsh_screen, LAYOUT_ACTIVITYSPALSHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_instant_checkup, LAYOUT_ACTIVITYTAKEINSTANTCHECKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_chrome, LAYOUT_ACTIVITYUPDATECHROME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_application, LAYOUT_ACTIVITYWEBAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_alert, LAYOUT_DIALOGCUSTOMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification, LAYOUT_DIALOGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera2_basic, LAYOUT_FRAGMENTCAMERA2BASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_x, LAYOUT_FRAGMENTCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_x_face_live_feedback, LAYOUT_FRAGMENTCAMERAXFACELIVEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_application, LAYOUT_FRAGMENTWEBAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_preview_fragment, LAYOUT_IMAGEPREVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permissionactivity, LAYOUT_PERMISSIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro_video, LAYOUT_ACTIVITYINTROVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_media_player, LAYOUT_CUSTOMMEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_item, LAYOUT_LANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_selection_activity, LAYOUT_LANGUAGESELECTIONACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id that this module does not own misses the lookup and yields 0, so the method
    // falls through to return null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a foreign layout with no
      // tag never reaches the RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 19 has its own case, so a positive index always ends in either a new
      // binding or an IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPNOTSUPPORTED: {
          // Calling equals on the literal means a null tag or a tag that is not a String simply
          // fails the match instead of throwing. For example, layoutId
          // R.layout.dialog_notification maps to 9, and the view's tag must be exactly
          // "layout/dialog_notification_0".
          if ("layout/activity_app_not_supported_0".equals(tag)) {
            return new ActivityAppNotSupportedBindingImpl(component, view);
          }
          // A tag that names some other layout, or an odd value, is reported with the received tag
          // in the message, so the mismatch can be seen in the crash text.
          throw new IllegalArgumentException("The tag for activity_app_not_supported is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAX: {
          if ("layout/activity_camera_x_0".equals(tag)) {
            return new ActivityCameraXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_x is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTUREANDGENERATES3LINK: {
          if ("layout/activity_capture_and_generate_s3_link_0".equals(tag)) {
            return new ActivityCaptureAndGenerateS3LinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture_and_generate_s3_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPALSHSCREEN: {
          if ("layout/activity_spalsh_screen_0".equals(tag)) {
            return new ActivitySpalshScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spalsh_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEINSTANTCHECKUP: {
          if ("layout/activity_take_instant_checkup_0".equals(tag)) {
            return new ActivityTakeInstantCheckupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_instant_checkup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATECHROME: {
          if ("layout/activity_update_chrome_0".equals(tag)) {
            return new ActivityUpdateChromeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_chrome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBAPPLICATION: {
          if ("layout/activity_web_application_0".equals(tag)) {
            return new ActivityWebApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_application is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMALERT: {
          // The binding takes the given component and the already inflated root view, and no
          // inflation happens in this mapper.
          if ("layout/dialog_custom_alert_0".equals(tag)) {
            return new DialogCustomAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATION: {
          if ("layout/dialog_notification_0".equals(tag)) {
            return new DialogNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERA2BASIC: {
          if ("layout/fragment_camera2_basic_0".equals(tag)) {
            return new FragmentCamera2BasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera2_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAX: {
          if ("layout/fragment_camera_x_0".equals(tag)) {
            return new FragmentCameraXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_x is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAXFACELIVEFEEDBACK: {
          if ("layout/fragment_camera_x_face_live_feedback_0".equals(tag)) {
            return new FragmentCameraXFaceLiveFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_x_face_live_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBAPPLICATION: {
          if ("layout/fragment_web_application_0".equals(tag)) {
            return new FragmentWebApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_application is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPREVIEWFRAGMENT: {
          if ("layout/image_preview_fragment_0".equals(tag)) {
            return new ImagePreviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONACTIVITY: {
          // The layout name has no underscores here, and the tag string is built from the layout
          // name in the same way as for the other cases.
          if ("layout/permissionactivity_0".equals(tag)) {
            return new PermissionactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permissionactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROVIDEO: {
          if ("layout/activity_intro_video_0".equals(tag)) {
            return new ActivityIntroVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMMEDIAPLAYER: {
          if ("layout/custom_media_player_0".equals(tag)) {
            return new CustomMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_media_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEITEM: {
          if ("layout/language_item_0".equals(tag)) {
            return new LanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGESELECTIONACTIVITY: {
          if ("layout/language_selection_activity_0".equals(tag)) {
            // This is the last of the 19 cases, matching LAYOUT_LANGUAGESELECTIONACTIVITY, the
            // highest local index.
            return new LanguageSelectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_selection_activity is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP, because every
    // known index either returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single view overload, so a layout id from another module
    // returns null here too.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view control leaves it
      // and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters mapper from the androidx data binding library is created
    // on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The empty string is replaced on the next line, so an id with no entry in brNameById returns
    // null.
    String tmpBrName = "";
    // The ids 0 to 10 each map to one name, for example 5 gives "enableChromeUpdate". Any other
    // id, including a negative one, finds no entry.
    tmpBrName =  InnerBrLookup.brNameById.get(localId);
    return tmpBrName;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, which is the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByName.get(tag);
    // The unboxed ids are real resource ids, not the local 1 to 19 indexes used by getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a static nested class, this table is filled only when convertBrIdToString first touches it,
   * not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 11 matches the entries 0 to 10 added in the static block.
     */
    static final SparseArray<String> brNameById = new SparseArray<String>(11);

    static {
      // The id 0 maps to "_all", and the names that follow, from 1 to 10, are in alphabetical
      // order.
      brNameById.put(0, "_all");
      brNameById.put(1, "activity");
      brNameById.put(2, "cameraFragment");
      brNameById.put(3, "dialog");
      brNameById.put(4, "display");
      brNameById.put(5, "enableChromeUpdate");
      brNameById.put(6, "enableWebViewUpdate");
      brNameById.put(7, "fragment");
      brNameById.put(8, "languageModel");
      brNameById.put(9, "previewFragment");
      brNameById.put(10, "timerCount");
    }
  }

  /**
   * This table is the inverse of the tag checks in getDataBinder: each key is the exact tag string
   * that a case accepts, and each value is the resource id of that layout. It is built on first
   * use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 19 matches the number of layouts, although a HashMap may still resize once
     * it fills past its load factor.
     */
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(19);

    static {
      layoutIdByName.put("layout/activity_app_not_supported_0", R.layout.activity_app_not_supported);
      layoutIdByName.put("layout/activity_camera_x_0", R.layout.activity_camera_x);
      layoutIdByName.put("layout/activity_capture_and_generate_s3_link_0", R.layout.activity_capture_and_generate_s3_link);
      layoutIdByName.put("layout/activity_spalsh_screen_0", R.layout.activity_spalsh_screen);
      layoutIdByName.put("layout/activity_take_instant_checkup_0", R.layout.activity_take_instant_checkup);
      layoutIdByName.put("layout/activity_update_chrome_0", R.layout.activity_update_chrome);
      layoutIdByName.put("layout/activity_web_application_0", R.layout.activity_web_application);
      layoutIdByName.put("layout/dialog_custom_alert_0", R.layout.dialog_custom_alert);
      layoutIdByName.put("layout/dialog_notification_0", R.layout.dialog_notification);
      layoutIdByName.put("layout/fragment_camera2_basic_0", R.layout.fragment_camera2_basic);
      layoutIdByName.put("layout/fragment_camera_x_0", R.layout.fragment_camera_x);
      layoutIdByName.put("layout/fragment_camera_x_face_live_feedback_0", R.layout.fragment_camera_x_face_live_feedback);
      layoutIdByName.put("layout/fragment_web_application_0", R.layout.fragment_web_application);
      layoutIdByName.put("layout/image_preview_fragment_0", R.layout.image_preview_fragment);
      layoutIdByName.put("layout/permissionactivity_0", R.layout.permissionactivity);
      layoutIdByName.put("layout/activity_intro_video_0", R.layout.activity_intro_video);
      layoutIdByName.put("layout/custom_media_player_0", R.layout.custom_media_player);
      layoutIdByName.put("layout/language_item_0", R.layout.language_item);
      layoutIdByName.put("layout/language_selection_activity_0", R.layout.language_selection_activity);
    }
  }
}
