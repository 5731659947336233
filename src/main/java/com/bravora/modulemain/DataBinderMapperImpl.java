/*
 * Turns Android layout resource ids and binding-tag strings into concrete ViewDataBinding objects
 * for this module's sixty layouts, and implements the data binding library's DataBinderMapper
 * contract. A layout id enters getDataBinder and is translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a dense local number from 1 to 60. A switch on that number checks the root view's tag, then
 * constructs the matching BindingImpl class. getLayoutId runs the other way, from tag string to
 * layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding-variable
 * id into its name through InnerBrLookup. The static tables and the switch must list the same
 * layouts with the same tag strings; if they disagree, a lookup that succeeds in one direction
 * throws or returns null in the other. collectDependencies returns four further mappers that cover
 * layouts outside this module.
 */
package com.bravora.modulemain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.databinding.X35MainActivityCommonListBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSetting4gBleDiscoverBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSetting4gBleOperateFailBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingBleGuideBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingExcelScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityNightModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivitySettingLinkageCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityTimeRecordScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSetting4gCardFooterBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaCordonBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaPirBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogAlarmVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogCoolRecordSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDelayRecordBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesBrightnessBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesNightNodeTipsBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogLightSensLevelBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogPtzAdjustBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogSpaceDetailBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemBleDeviceFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSetting4gcardDataBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingAlexaFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingLinkTextBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeGroupBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeImgBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeNormalBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeOnlyImgBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeText2BindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeTextBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideFlymeBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideOppoBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideVivoBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingSeekBarBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingSelectSimpleBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingTextCopyBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingVideoRecordModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckboxBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingImgTitleItemBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSigleBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSimpleCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceTimezoneHeadBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemPrivacyAreaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is static, so instances carry no state of their own and any number of them give
 * identical answers. The three lookup methods only read tables that are filled once in static
 * initializers, and nothing writes to those tables afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it
   * does not hold. getDataBinder relies on this and reads 0 as "this layout is not handled here".
   * A new layout needs the next unused positive number (61), a put in the static block, a switch
   * case and an InnerLayoutIdLookup entry, or one of the two directions will not see it.
   */
  private static final int LAYOUT_X35MAINACTIVITYCOMMONLIST = 1;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEDISCOVER = 2;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEOPERATEFAIL = 3;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTINGBLEGUIDE = 4;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE = 5;

  /**
   * The numbers follow the alphabetical order of the layout names, but the order has no effect on
   * behavior. The values are used only as SparseIntArray values and as switch labels, so all they
   * need is to be distinct and greater than zero.
   */
  private static final int LAYOUT_X35MAINACTIVITYNIGHTMODE = 6;

  private static final int LAYOUT_X35MAINACTIVITYSETTINGLINKAGECHECK = 7;

  private static final int LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA = 8;

  private static final int LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE = 9;

  /**
   * Numbers 10 to 14 cover the five layouts whose names begin with x35_main_dev_setting_. Numbers
   * 15 to 17 cover the three that begin with x35_main_device_setting_. The two groups differ only
   * in spelling, so a new layout should be placed by its full name, not by its prefix.
   */
  private static final int LAYOUT_X35MAINDEVSETTING4GCARDFOOTER = 10;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREA = 11;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON = 12;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR = 13;

  private static final int LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR = 14;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADER = 15;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE = 16;

  private static final int LAYOUT_X35MAINDEVICESETTINGSECTION = 17;

  /**
   * Numbers 18 to 29 are the twelve dialog layouts. Reusing a number here would not fail to
   * compile inside the static block, because SparseIntArray.put accepts duplicate values. It would
   * fail in the switch, where two case labels with the same constant value are a compile error.
   */
  private static final int LAYOUT_X35MAINDIALOGALARMVOLUME = 18;

  private static final int LAYOUT_X35MAINDIALOGCOOLRECORDSETTING = 19;

  private static final int LAYOUT_X35MAINDIALOGDELAYRECORD = 20;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGLIST = 21;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME = 22;

  private static final int LAYOUT_X35MAINDIALOGFRAMESBRIGHTNESS = 23;

  private static final int LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS = 24;

  private static final int LAYOUT_X35MAINDIALOGFRAMESVOLUME = 25;

  private static final int LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL = 26;

  private static final int LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING = 27;

  private static final int LAYOUT_X35MAINDIALOGPTZADJUST = 28;

  private static final int LAYOUT_X35MAINDIALOGSPACEDETAIL = 29;

  /**
   * Numbers 30 to 60 are the thirty-one item layouts, which is more than half of the sixty.
   * Because the numbering is dense, the highest constant also equals the layout count that sizes
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_X35MAINITEMBLEDEVICEFOOT = 30;

  private static final int LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA = 31;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT = 32;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT = 33;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT = 34;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODECHECK = 35;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP = 36;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG = 37;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL = 38;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEONLYIMG = 39;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT = 40;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2 = 41;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME = 42;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER = 43;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI = 44;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO = 45;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO = 46;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGSEEKBAR = 47;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE = 48;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY = 49;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE = 50;

  private static final int LAYOUT_X35MAINITEMDEVICEREBOOTFOOT = 51;

  private static final int LAYOUT_X35MAINITEMDEVICERESETFOOT = 52;

  /**
   * Several names share a stem, such as device_setting, device_setting_check,
   * device_setting_checkbox and device_setting_simple_check. Each still has its own constant and
   * case, because the tag checks in getDataBinder compare whole strings and never match on a
   * prefix.
   */
  private static final int LAYOUT_X35MAINITEMDEVICESETTING = 53;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECK = 54;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX = 55;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM = 56;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGSIGLE = 57;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK = 58;

  private static final int LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD = 59;

  /**
   * This is the last local number, so the dense range is 1 to 60 with no gaps. The presized
   * capacity of 60 in the two tables below matches this count.
   */
  private static final int LAYOUT_X35MAINITEMPRIVACYAREA = 60;

  /**
   * Maps the module's R.layout ids, which are large and sparse integers, onto the dense 1-to-60
   * numbers. SparseIntArray keeps its keys sorted and uses binary search, so a lookup among sixty
   * keys takes about six comparisons. The initial capacity of 60 lets all sixty puts fit without
   * the backing arrays growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Runs once, when the class is initialized and before any getDataBinder call can read the
    // table. The order of the puts does not matter, because SparseIntArray sorts its keys on
    // insertion. A second put with the same key would replace the earlier value and not add a new
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_common_list, LAYOUT_X35MAINACTIVITYCOMMONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_4g_ble_discover, LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEDISCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail, LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEOPERATEFAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_ble_guide, LAYOUT_X35MAINACTIVITYDEVSETTINGBLEGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_excel_schedule, LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_night_mode, LAYOUT_X35MAINACTIVITYNIGHTMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_setting_linkage_check, LAYOUT_X35MAINACTIVITYSETTINGLINKAGECHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_setting_privacy_area, LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_time_record_schedule, LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_4g_card_footer, LAYOUT_X35MAINDEVSETTING4GCARDFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area, LAYOUT_X35MAINDEVSETTINGDETECTAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_cordon, LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_pir, LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_layout_title_bar, LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header, LAYOUT_X35MAINDEVICESETTINGHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header_cloud_storage, LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_section, LAYOUT_X35MAINDEVICESETTINGSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_alarm_volume, LAYOUT_X35MAINDIALOGALARMVOLUME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_cool_record_setting, LAYOUT_X35MAINDIALOGCOOLRECORDSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_delay_record, LAYOUT_X35MAINDIALOGDELAYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_list, LAYOUT_X35MAINDIALOGDEVSETTINGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_set_dev_name, LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_brightness, LAYOUT_X35MAINDIALOGFRAMESBRIGHTNESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_night_node_tips, LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_volume, LAYOUT_X35MAINDIALOGFRAMESVOLUME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_light_sens_level, LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_move_detection_level_setting, LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_ptz_adjust, LAYOUT_X35MAINDIALOGPTZADJUST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_space_detail, LAYOUT_X35MAINDIALOGSPACEDETAIL);
        // From here to the end of the block, each put pairs an item layout's resource id with its
        // local number. Dropping one of these lines would make getDataBinder return null for that
        // layout instead of throwing, because the lookup would yield 0 and skip the switch
        // entirely.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_ble_device_foot, LAYOUT_X35MAINITEMBLEDEVICEFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_4gcard_data, LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_alexa_foot, LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_dialog_select, LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_link_text, LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_check, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODECHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_group, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_img, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_normal, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_only_img, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEONLYIMG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text2, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_header, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_miui, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_seek_bar, LAYOUT_X35MAINITEMDEVSETTINGSEEKBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_select_simple, LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_text_copy, LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_video_record_mode, LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reboot_foot, LAYOUT_X35MAINITEMDEVICEREBOOTFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reset_foot, LAYOUT_X35MAINITEMDEVICERESETFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting, LAYOUT_X35MAINITEMDEVICESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_check, LAYOUT_X35MAINITEMDEVICESETTINGCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_checkbox, LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_img_title_item, LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_sigle, LAYOUT_X35MAINITEMDEVICESETTINGSIGLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_simple_check, LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_timezone_head, LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD);
        // There are sixty puts in all, one for each constant from 1 to 60. Any layout id not
        // listed here, including layouts belonging to the mappers returned by collectDependencies,
        // reads as 0 in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_privacy_area, LAYOUT_X35MAINITEMPRIVACYAREA);
  }

  /**
   * Builds the binding for a single root view. The layout id is translated to its local number,
   * the switch picks the case, and that case checks that the view's tag names exactly that layout
   * before constructing the matching BindingImpl with the given component and view. An unknown id
   * gives null, an untagged view throws RuntimeException, and a tag naming a different layout
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId is not a key. Every stored value lies between 1 and 60, so a
    // positive result means the layout belongs to this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result skips the whole block and falls through to return null. The tag is never read
    // in that case, so a view from a foreign layout can arrive here with any tag, or none, without
    // causing an exception.
    if(localizedLayoutId > 0) {
      // The tag must be present before the switch runs. Each case identifies its layout by
      // comparing this tag with a fixed string, so a missing tag would give no way to confirm the
      // match.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for any known layout whose root view carries no tag. This is a plain
        // RuntimeException, unlike the IllegalArgumentException used for a tag that is present but
        // wrong, so the two failures can be told apart by type.
        throw new RuntimeException("view must have a tag");
      }
      // Dispatches on the dense local number, not on the R.layout id. The R ids are not
      // compile-time constants in library modules, so they could not serve as case labels. The
      // local numbers are static final ints and can.
      switch(localizedLayoutId) {
        case  LAYOUT_X35MAINACTIVITYCOMMONLIST: {
          // The literal string is the receiver of equals, so a tag of some other type compares
          // false and never causes a cast or NullPointerException. For example, an Integer tag
          // lands on the throw below. The expected string has the form "layout/" plus the layout
          // name plus "_0", the same string InnerLayoutIdLookup stores as its key.
          if ("layout/x35_main_activity_common_list_0".equals(tag)) {
            return new X35MainActivityCommonListBindingImpl(component, view);
          }
          // Reached when the view is tagged but the tag names a different layout. This can happen
          // when the id passed in and the inflated view do not belong together. The message
          // includes the received tag so the mismatch can be seen in the exception.
          throw new IllegalArgumentException("The tag for x35_main_activity_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEDISCOVER: {
          if ("layout/x35_main_activity_dev_setting_4g_ble_discover_0".equals(tag)) {
            return new X35MainActivityDevSetting4gBleDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_4g_ble_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYDEVSETTING4GBLEOPERATEFAIL: {
          if ("layout/x35_main_activity_dev_setting_4g_ble_operate_fail_0".equals(tag)) {
            return new X35MainActivityDevSetting4gBleOperateFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_4g_ble_operate_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYDEVSETTINGBLEGUIDE: {
          if ("layout/x35_main_activity_dev_setting_ble_guide_0".equals(tag)) {
            return new X35MainActivityDevSettingBleGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_ble_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE: {
          if ("layout/x35_main_activity_dev_setting_excel_schedule_0".equals(tag)) {
            return new X35MainActivityDevSettingExcelScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_excel_schedule is invalid. Received: " + tag);
        }
        // The pattern is identical in every case. For layoutId
        // R.layout.x35_main_activity_night_mode, the table gives 6 and this case is chosen, and
        // the view's tag must equal "layout/x35_main_activity_night_mode_0". A match returns a new
        // X35MainActivityNightModeBindingImpl, and any other non-null tag throws.
        case  LAYOUT_X35MAINACTIVITYNIGHTMODE: {
          if ("layout/x35_main_activity_night_mode_0".equals(tag)) {
            return new X35MainActivityNightModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_night_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYSETTINGLINKAGECHECK: {
          if ("layout/x35_main_activity_setting_linkage_check_0".equals(tag)) {
            return new X35MainActivitySettingLinkageCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_setting_linkage_check is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA: {
          if ("layout/x35_main_activity_setting_privacy_area_0".equals(tag)) {
            return new X35MainActivitySettingPrivacyAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_setting_privacy_area is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE: {
          if ("layout/x35_main_activity_time_record_schedule_0".equals(tag)) {
            return new X35MainActivityTimeRecordScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_time_record_schedule is invalid. Received: " + tag);
        }
        // Each case either returns or throws, so no case can fall through into the next. The
        // blocks in braces also keep the scope of each case separate, even though none of them
        // declares a local variable.
        case  LAYOUT_X35MAINDEVSETTING4GCARDFOOTER: {
          if ("layout/x35_main_dev_setting_4g_card_footer_0".equals(tag)) {
            return new X35MainDevSetting4gCardFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_4g_card_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGDETECTAREA: {
          if ("layout/x35_main_dev_setting_detect_area_0".equals(tag)) {
            return new X35MainDevSettingDetectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON: {
          if ("layout/x35_main_dev_setting_detect_area_cordon_0".equals(tag)) {
            return new X35MainDevSettingDetectAreaCordonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_cordon is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR: {
          if ("layout/x35_main_dev_setting_detect_area_pir_0".equals(tag)) {
            return new X35MainDevSettingDetectAreaPirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_pir is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR: {
          if ("layout/x35_main_dev_setting_layout_title_bar_0".equals(tag)) {
            return new X35MainDevSettingLayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_layout_title_bar is invalid. Received: " + tag);
        }
        // Cases 15 and 16 have tags that differ only by the "_cloud_storage" part. A view tagged
        // "layout/x35_main_device_setting_header_cloud_storage_0" but passed with the header
        // layout id reaches this case and throws, because equals requires the whole string to
        // match.
        case  LAYOUT_X35MAINDEVICESETTINGHEADER: {
          if ("layout/x35_main_device_setting_header_0".equals(tag)) {
            return new X35MainDeviceSettingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_device_setting_header is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE: {
          if ("layout/x35_main_device_setting_header_cloud_storage_0".equals(tag)) {
            return new X35MainDeviceSettingHeaderCloudStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_device_setting_header_cloud_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVICESETTINGSECTION: {
          if ("layout/x35_main_device_setting_section_0".equals(tag)) {
            return new X35MainDeviceSettingSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_device_setting_section is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGALARMVOLUME: {
          if ("layout/x35_main_dialog_alarm_volume_0".equals(tag)) {
            return new X35MainDialogAlarmVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_alarm_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGCOOLRECORDSETTING: {
          if ("layout/x35_main_dialog_cool_record_setting_0".equals(tag)) {
            return new X35MainDialogCoolRecordSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_cool_record_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGDELAYRECORD: {
          if ("layout/x35_main_dialog_delay_record_0".equals(tag)) {
            return new X35MainDialogDelayRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_delay_record is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGDEVSETTINGLIST: {
          if ("layout/x35_main_dialog_dev_setting_list_0".equals(tag)) {
            return new X35MainDialogDevSettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME: {
          if ("layout/x35_main_dialog_dev_setting_set_dev_name_0".equals(tag)) {
            return new X35MainDialogDevSettingSetDevNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_set_dev_name is invalid. Received: " + tag);
        }
        // Each new BindingImpl is built fresh on every call; nothing is cached here. Two calls for
        // the same view therefore return two distinct binding objects, and keeping only one per
        // view is left to the caller.
        case  LAYOUT_X35MAINDIALOGFRAMESBRIGHTNESS: {
          if ("layout/x35_main_dialog_frames_brightness_0".equals(tag)) {
            return new X35MainDialogFramesBrightnessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_frames_brightness is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS: {
          if ("layout/x35_main_dialog_frames_night_node_tips_0".equals(tag)) {
            return new X35MainDialogFramesNightNodeTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_frames_night_node_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGFRAMESVOLUME: {
          if ("layout/x35_main_dialog_frames_volume_0".equals(tag)) {
            return new X35MainDialogFramesVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_frames_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL: {
          if ("layout/x35_main_dialog_light_sens_level_0".equals(tag)) {
            return new X35MainDialogLightSensLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_light_sens_level is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING: {
          if ("layout/x35_main_dialog_move_detection_level_setting_0".equals(tag)) {
            return new X35MainDialogMoveDetectionLevelSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_move_detection_level_setting is invalid. Received: " + tag);
        }
        // A worked trace: R.layout.x35_main_dialog_ptz_adjust looks up as 28, which selects this
        // case. The tag "layout/x35_main_dialog_ptz_adjust_0" passes equals, so the method returns
        // a new X35MainDialogPtzAdjustBindingImpl(component, view). The component argument is
        // passed through unchanged.
        case  LAYOUT_X35MAINDIALOGPTZADJUST: {
          if ("layout/x35_main_dialog_ptz_adjust_0".equals(tag)) {
            return new X35MainDialogPtzAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_ptz_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGSPACEDETAIL: {
          if ("layout/x35_main_dialog_space_detail_0".equals(tag)) {
            return new X35MainDialogSpaceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_space_detail is invalid. Received: " + tag);
        }
        // This is the first of the item cases (30 to 60). Their tag strings all begin with
        // "layout/x35_main_item_", so only the part after that prefix tells them apart in the
        // equals checks.
        case  LAYOUT_X35MAINITEMBLEDEVICEFOOT: {
          if ("layout/x35_main_item_ble_device_foot_0".equals(tag)) {
            return new X35MainItemBleDeviceFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_ble_device_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA: {
          if ("layout/x35_main_item_dev_setting_4gcard_data_0".equals(tag)) {
            return new X35MainItemDevSetting4gcardDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_4gcard_data is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT: {
          if ("layout/x35_main_item_dev_setting_alexa_foot_0".equals(tag)) {
            return new X35MainItemDevSettingAlexaFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_alexa_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT: {
          if ("layout/x35_main_item_dev_setting_dialog_select_0".equals(tag)) {
            return new X35MainItemDevSettingDialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT: {
          if ("layout/x35_main_item_dev_setting_link_text_0".equals(tag)) {
            return new X35MainItemDevSettingLinkTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_link_text is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODECHECK: {
          if ("layout/x35_main_item_dev_setting_night_mode_check_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_check is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP: {
          if ("layout/x35_main_item_dev_setting_night_mode_group_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_group is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG: {
          if ("layout/x35_main_item_dev_setting_night_mode_img_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_img is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL: {
          if ("layout/x35_main_item_dev_setting_night_mode_normal_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEONLYIMG: {
          if ("layout/x35_main_item_dev_setting_night_mode_only_img_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeOnlyImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_only_img is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT: {
          if ("layout/x35_main_item_dev_setting_night_mode_text_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text is invalid. Received: " + tag);
        }
        // The text and text2 cases have tags that differ by one character. Because the comparison
        // is exact, "layout/x35_main_item_dev_setting_night_mode_text_0" cannot satisfy this case
        // (41). A view with that tag paired with this layout id throws instead of being bound as
        // the other layout.
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2: {
          if ("layout/x35_main_item_dev_setting_night_mode_text2_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeText2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text2 is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME: {
          if ("layout/x35_main_item_dev_setting_onekeycall_guide_flyme_0".equals(tag)) {
            return new X35MainItemDevSettingOnekeycallGuideFlymeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_flyme is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER: {
          if ("layout/x35_main_item_dev_setting_onekeycall_guide_header_0".equals(tag)) {
            return new X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_header is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI: {
          if ("layout/x35_main_item_dev_setting_onekeycall_guide_miui_0".equals(tag)) {
            return new X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_miui is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO: {
          if ("layout/x35_main_item_dev_setting_onekeycall_guide_oppo_0".equals(tag)) {
            return new X35MainItemDevSettingOnekeycallGuideOppoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_oppo is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO: {
          if ("layout/x35_main_item_dev_setting_onekeycall_guide_vivo_0".equals(tag)) {
            return new X35MainItemDevSettingOnekeycallGuideVivoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_vivo is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGSEEKBAR: {
          if ("layout/x35_main_item_dev_setting_seek_bar_0".equals(tag)) {
            return new X35MainItemDevSettingSeekBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_seek_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE: {
          if ("layout/x35_main_item_dev_setting_select_simple_0".equals(tag)) {
            return new X35MainItemDevSettingSelectSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_select_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY: {
          if ("layout/x35_main_item_dev_setting_text_copy_0".equals(tag)) {
            return new X35MainItemDevSettingTextCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_text_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE: {
          if ("layout/x35_main_item_dev_setting_video_record_mode_0".equals(tag)) {
            return new X35MainItemDevSettingVideoRecordModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_video_record_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICEREBOOTFOOT: {
          if ("layout/x35_main_item_device_reboot_foot_0".equals(tag)) {
            return new X35MainItemDeviceRebootFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_reboot_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICERESETFOOT: {
          if ("layout/x35_main_item_device_reset_foot_0".equals(tag)) {
            return new X35MainItemDeviceResetFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_reset_foot is invalid. Received: " + tag);
        }
        // Case 53 expects "layout/x35_main_item_device_setting_0". A view tagged for
        // device_setting_check, device_setting_checkbox or another longer name sharing this stem
        // fails the equals test here and throws. It never gets the binding class of a layout whose
        // name merely starts with the same text.
        case  LAYOUT_X35MAINITEMDEVICESETTING: {
          if ("layout/x35_main_item_device_setting_0".equals(tag)) {
            return new X35MainItemDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTINGCHECK: {
          if ("layout/x35_main_item_device_setting_check_0".equals(tag)) {
            return new X35MainItemDeviceSettingCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_check is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX: {
          if ("layout/x35_main_item_device_setting_checkbox_0".equals(tag)) {
            return new X35MainItemDeviceSettingCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM: {
          if ("layout/x35_main_item_device_setting_img_title_item_0".equals(tag)) {
            return new X35MainItemDeviceSettingImgTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_img_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTINGSIGLE: {
          if ("layout/x35_main_item_device_setting_sigle_0".equals(tag)) {
            return new X35MainItemDeviceSettingSigleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_sigle is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK: {
          if ("layout/x35_main_item_device_setting_simple_check_0".equals(tag)) {
            return new X35MainItemDeviceSettingSimpleCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_simple_check is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD: {
          if ("layout/x35_main_item_device_timezone_head_0".equals(tag)) {
            return new X35MainItemDeviceTimezoneHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_timezone_head is invalid. Received: " + tag);
        }
        // This is the last case, local number 60. No default branch exists, but every value the
        // table can return from 1 to 60 has a case, so control reaches the return below only when
        // the lookup gave 0.
        case  LAYOUT_X35MAINITEMPRIVACYAREA: {
          if ("layout/x35_main_item_privacy_area_0".equals(tag)) {
            return new X35MainItemPrivacyAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_privacy_area is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout id. No view inspection took place on this
    // path.
    return null;
  }

  /**
   * Handles a layout whose content is given as several root views. The tag is taken from views[0]
   * only, and the other elements are never read. The switch below has no case labels, so for every
   * input this method either returns null or throws the missing-tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps views[0] below from
    // throwing an ArrayIndexOutOfBoundsException for length 0.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as in the single-view method: 0 for a foreign layout id, and 1
    // to 60 for this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null element at index 0 would throw a
      // NullPointerException at this getTag call, because the guard above checks the array but not
      // its elements.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a layout listed in the table, an untagged first view still throws here, even though
        // the switch that follows would return null anyway.
        throw new RuntimeException("view must have a tag");
      }
      // With no labels in this switch, each of the sixty local numbers passes straight through to
      // the null return. Adding a multi-root layout would mean adding its case here, similar to
      // the cases in the single-view method.
      switch(localizedLayoutId) {
      }
    }
    // Reached for every input that does not throw, including all sixty known layouts.
    return null;
  }

  /**
   * Reverse lookup from a binding tag string to its R.layout id. For example,
   * "layout/x35_main_item_privacy_area_0" returns R.layout.x35_main_item_privacy_area, and that id
   * then selects case 60 in getDataBinder, which checks the same string. A null or unknown tag
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, before the map is touched. The first reference to
    // InnerLayoutIdLookup therefore happens only for a non-null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's initialization
    // under the language's class-init rules, so the map is filled only on the first non-null call.
    // HashMap.get returns null for a missing key, which includes any tag whose "_0" suffix or path
    // differs by even one character.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. A direct return of tmpVal would throw a
    // NullPointerException on auto-unboxing for an unknown tag. Here an unknown tag becomes 0, the
    // same value used for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name through InnerBrLookup. For example, 85 returns
   * "title" and 0 returns "_all". Ids outside 0 to 93 are not stored, so SparseArray.get returns
   * null for them and the method passes that null on.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initializes InnerBrLookup and fills its 94 entries.
    // No null check is needed, because the value is returned as a String reference and never
    // unboxed.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers for layouts this module does not own, so layout ids and tags from those
   * modules can still be resolved alongside the sixty handled here. A new list and new mapper
   * instances are built on every call, so callers may keep or change the returned list without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 equals the number of adds that follow, so the list's backing array
    // never grows while it is being built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the data binding library's own base-adapters mapper. Each of the next
    // three adds another module's DataBinderMapperImpl, referenced by its full package name
    // because every one of these classes has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalvafen.device.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    // This is the fourth and last add, which brings the list to its full size of 4. Nothing is
    // returned for this module itself; the list holds only the dependencies.
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class for the binding-variable name table. Because it is a separate nested class, its
   * static block runs only when convertBrIdToString first touches sKeys, not when the outer class
   * loads. Calls that never need names never pay for building the 94 entries.
   */
  private static class InnerBrLookup {
    /**
     * Sized at 94 for the ids 0 to 93 stored below. The keys are small and consecutive, so
     * SparseArray's binary search over its sorted key array takes about seven comparisons for any
     * lookup.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(94);

    static {
      // Id 0 maps to "_all" and sorts before every other name. The remaining names follow in
      // alphabetical order from 1 to 93, so an id and its name keep the same relative order. For
      // example, "checked" at 10 comes before "clickable" at 11.
      sKeys.put(0, "_all");
      sKeys.put(1, "afterV2Tips");
      sKeys.put(2, "alpha");
      sKeys.put(3, "borderIcon");
      sKeys.put(4, "borderIconBottom");
      sKeys.put(5, "btnAction");
      sKeys.put(6, "bundle");
      sKeys.put(7, "buttonText");
      sKeys.put(8, "canEdit");
      sKeys.put(9, "checkable");
      sKeys.put(10, "checked");
      sKeys.put(11, "clickable");
      sKeys.put(12, "cloudCanTransfer");
      sKeys.put(13, "data");
      sKeys.put(14, "desText");
      sKeys.put(15, "description_1");
      // Names are stored exactly as written, underscores and digits included. This is why
      // "description_1" and "description_2" occupy two ids, 15 and 16, and convertBrIdToString
      // returns them unchanged.
      sKeys.put(16, "description_2");
      sKeys.put(17, "devId");
      sKeys.put(18, "devModelText");
      sKeys.put(19, "devName");
      sKeys.put(20, "deviceBaseInfoText");
      sKeys.put(21, "deviceIDText");
      sKeys.put(22, "deviceImgUrl");
      sKeys.put(23, "deviceName");
      sKeys.put(24, "deviceSignalDesc");
      sKeys.put(25, "deviceStatusText");
      sKeys.put(26, "deviceStatusTitle");
      sKeys.put(27, "deviceVersionText");
      sKeys.put(28, "enableDevFirmwareUpdate");
      sKeys.put(29, "errorDrawable");
      sKeys.put(30, "hasBought");
      sKeys.put(31, "hasNewVersion");
      sKeys.put(32, "image");
      sKeys.put(33, "imgId");
      sKeys.put(34, "info");
      sKeys.put(35, "item");
      sKeys.put(36, "key");
      sKeys.put(37, "level");
      sKeys.put(38, "model");
      sKeys.put(39, "networkRemind");
      sKeys.put(40, "networkType4G");
      sKeys.put(41, "networkType4GTag");
      sKeys.put(42, "networkTypeAuto");
      sKeys.put(43, "networkTypeAutoTag");
      sKeys.put(44, "networkTypeWiFi");
      sKeys.put(45, "networkTypeWifiTag");
      sKeys.put(46, "onClickAdd");
      sKeys.put(47, "onClickCancel");
      sKeys.put(48, "onClickConfirm");
      sKeys.put(49, "onClickPTZ");
      sKeys.put(50, "onProgressChanged");
      sKeys.put(51, "onStopTrackingTouch");
      sKeys.put(52, "option1");
      sKeys.put(53, "option2");
      sKeys.put(54, "option3");
      sKeys.put(55, "option4");
      // Ids 52 to 56 hold the five numbered option names "option1" to "option5". The order follows
      // character order, so "option1" gets the lowest id of the five.
      sKeys.put(56, "option5");
      sKeys.put(57, "placeDrawable");
      sKeys.put(58, "progress");
      sKeys.put(59, "progressStr");
      sKeys.put(60, "rightIconId");
      sKeys.put(61, "rightIconMax");
      sKeys.put(62, "rightIconSubtitle");
      sKeys.put(63, "rightImage");
      sKeys.put(64, "rightText");
      sKeys.put(65, "rightTextBg");
      sKeys.put(66, "rightTextColor");
      sKeys.put(67, "rightTextName");
      sKeys.put(68, "rtlDirection");
      sKeys.put(69, "sensLevel");
      sKeys.put(70, "showCheckBox");
      sKeys.put(71, "showDevModel");
      sKeys.put(72, "showDeviceSignal");
      sKeys.put(73, "showErr");
      sKeys.put(74, "showHelpIcon");
      sKeys.put(75, "showNext");
      sKeys.put(76, "showSignalWeakTips");
      sKeys.put(77, "showStatus");
      sKeys.put(78, "signalWeak");
      sKeys.put(79, "spannableString");
      sKeys.put(80, "storageStatus");
      sKeys.put(81, "subTitle");
      sKeys.put(82, "subTitleOnline");
      sKeys.put(83, "supportSwitchNetworkType");
      sKeys.put(84, "time");
      sKeys.put(85, "title");
      sKeys.put(86, "titleBarName");
      sKeys.put(87, "titleColor");
      sKeys.put(88, "titleRightIcon");
      sKeys.put(89, "titleRightImage");
      sKeys.put(90, "titleRightText");
      sKeys.put(91, "viewModel");
      sKeys.put(92, "visibility");
      // The last entry, 93 for "vm", closes the range at 93, one below the capacity of 94. Any id
      // above 93 or below 0 returns null from convertBrIdToString.
      sKeys.put(93, "vm");
    }
  }

  /**
   * A holder class for the tag-to-layout map. Like InnerBrLookup, it is filled on first use by
   * getLayoutId. Its sixty keys must be the same strings the switch in getDataBinder compares
   * against, or a tag that getLayoutId resolves would later be rejected with
   * IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap keyed by the full tag string, which looks up a key in constant time on average.
     * Its values are R.layout ids, the same ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so the
     * two tables link tags to local numbers in two steps.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Every key follows the pattern "layout/", then the layout name, then "_0". A put with a key
      // already present would replace the stored id and not add an entry, so each of these sixty
      // keys must stay distinct.
      sKeys.put("layout/x35_main_activity_common_list_0", R.layout.x35_main_activity_common_list);
      sKeys.put("layout/x35_main_activity_dev_setting_4g_ble_discover_0", R.layout.x35_main_activity_dev_setting_4g_ble_discover);
      sKeys.put("layout/x35_main_activity_dev_setting_4g_ble_operate_fail_0", R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail);
      sKeys.put("layout/x35_main_activity_dev_setting_ble_guide_0", R.layout.x35_main_activity_dev_setting_ble_guide);
      sKeys.put("layout/x35_main_activity_dev_setting_excel_schedule_0", R.layout.x35_main_activity_dev_setting_excel_schedule);
      sKeys.put("layout/x35_main_activity_night_mode_0", R.layout.x35_main_activity_night_mode);
      sKeys.put("layout/x35_main_activity_setting_linkage_check_0", R.layout.x35_main_activity_setting_linkage_check);
      sKeys.put("layout/x35_main_activity_setting_privacy_area_0", R.layout.x35_main_activity_setting_privacy_area);
      sKeys.put("layout/x35_main_activity_time_record_schedule_0", R.layout.x35_main_activity_time_record_schedule);
      sKeys.put("layout/x35_main_dev_setting_4g_card_footer_0", R.layout.x35_main_dev_setting_4g_card_footer);
      sKeys.put("layout/x35_main_dev_setting_detect_area_0", R.layout.x35_main_dev_setting_detect_area);
      sKeys.put("layout/x35_main_dev_setting_detect_area_cordon_0", R.layout.x35_main_dev_setting_detect_area_cordon);
      sKeys.put("layout/x35_main_dev_setting_detect_area_pir_0", R.layout.x35_main_dev_setting_detect_area_pir);
      sKeys.put("layout/x35_main_dev_setting_layout_title_bar_0", R.layout.x35_main_dev_setting_layout_title_bar);
      sKeys.put("layout/x35_main_device_setting_header_0", R.layout.x35_main_device_setting_header);
      sKeys.put("layout/x35_main_device_setting_header_cloud_storage_0", R.layout.x35_main_device_setting_header_cloud_storage);
      sKeys.put("layout/x35_main_device_setting_section_0", R.layout.x35_main_device_setting_section);
      sKeys.put("layout/x35_main_dialog_alarm_volume_0", R.layout.x35_main_dialog_alarm_volume);
      sKeys.put("layout/x35_main_dialog_cool_record_setting_0", R.layout.x35_main_dialog_cool_record_setting);
      sKeys.put("layout/x35_main_dialog_delay_record_0", R.layout.x35_main_dialog_delay_record);
      sKeys.put("layout/x35_main_dialog_dev_setting_list_0", R.layout.x35_main_dialog_dev_setting_list);
      sKeys.put("layout/x35_main_dialog_dev_setting_set_dev_name_0", R.layout.x35_main_dialog_dev_setting_set_dev_name);
      sKeys.put("layout/x35_main_dialog_frames_brightness_0", R.layout.x35_main_dialog_frames_brightness);
      sKeys.put("layout/x35_main_dialog_frames_night_node_tips_0", R.layout.x35_main_dialog_frames_night_node_tips);
      sKeys.put("layout/x35_main_dialog_frames_volume_0", R.layout.x35_main_dialog_frames_volume);
      sKeys.put("layout/x35_main_dialog_light_sens_level_0", R.layout.x35_main_dialog_light_sens_level);
      sKeys.put("layout/x35_main_dialog_move_detection_level_setting_0", R.layout.x35_main_dialog_move_detection_level_setting);
      sKeys.put("layout/x35_main_dialog_ptz_adjust_0", R.layout.x35_main_dialog_ptz_adjust);
      sKeys.put("layout/x35_main_dialog_space_detail_0", R.layout.x35_main_dialog_space_detail);
      sKeys.put("layout/x35_main_item_ble_device_foot_0", R.layout.x35_main_item_ble_device_foot);
      sKeys.put("layout/x35_main_item_dev_setting_4gcard_data_0", R.layout.x35_main_item_dev_setting_4gcard_data);
      sKeys.put("layout/x35_main_item_dev_setting_alexa_foot_0", R.layout.x35_main_item_dev_setting_alexa_foot);
      sKeys.put("layout/x35_main_item_dev_setting_dialog_select_0", R.layout.x35_main_item_dev_setting_dialog_select);
      sKeys.put("layout/x35_main_item_dev_setting_link_text_0", R.layout.x35_main_item_dev_setting_link_text);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_check_0", R.layout.x35_main_item_dev_setting_night_mode_check);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_group_0", R.layout.x35_main_item_dev_setting_night_mode_group);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_img_0", R.layout.x35_main_item_dev_setting_night_mode_img);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_normal_0", R.layout.x35_main_item_dev_setting_night_mode_normal);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_only_img_0", R.layout.x35_main_item_dev_setting_night_mode_only_img);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text_0", R.layout.x35_main_item_dev_setting_night_mode_text);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text2_0", R.layout.x35_main_item_dev_setting_night_mode_text2);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_flyme_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_header_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_header);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_miui_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_miui);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_oppo_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_vivo_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo);
      sKeys.put("layout/x35_main_item_dev_setting_seek_bar_0", R.layout.x35_main_item_dev_setting_seek_bar);
      sKeys.put("layout/x35_main_item_dev_setting_select_simple_0", R.layout.x35_main_item_dev_setting_select_simple);
      sKeys.put("layout/x35_main_item_dev_setting_text_copy_0", R.layout.x35_main_item_dev_setting_text_copy);
      sKeys.put("layout/x35_main_item_dev_setting_video_record_mode_0", R.layout.x35_main_item_dev_setting_video_record_mode);
      sKeys.put("layout/x35_main_item_device_reboot_foot_0", R.layout.x35_main_item_device_reboot_foot);
      sKeys.put("layout/x35_main_item_device_reset_foot_0", R.layout.x35_main_item_device_reset_foot);
      sKeys.put("layout/x35_main_item_device_setting_0", R.layout.x35_main_item_device_setting);
      sKeys.put("layout/x35_main_item_device_setting_check_0", R.layout.x35_main_item_device_setting_check);
      sKeys.put("layout/x35_main_item_device_setting_checkbox_0", R.layout.x35_main_item_device_setting_checkbox);
      sKeys.put("layout/x35_main_item_device_setting_img_title_item_0", R.layout.x35_main_item_device_setting_img_title_item);
      sKeys.put("layout/x35_main_item_device_setting_sigle_0", R.layout.x35_main_item_device_setting_sigle);
      sKeys.put("layout/x35_main_item_device_setting_simple_check_0", R.layout.x35_main_item_device_setting_simple_check);
      sKeys.put("layout/x35_main_item_device_timezone_head_0", R.layout.x35_main_item_device_timezone_head);
      // Sixty puts in all, matching the sixty entries of INTERNAL_LAYOUT_ID_LOOKUP and the sixty
      // switch cases. A layout added in only one of these places can be resolved in one direction
      // but not the other.
      sKeys.put("layout/x35_main_item_privacy_area_0", R.layout.x35_main_item_privacy_area);
    }
  }
}
