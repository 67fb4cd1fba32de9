/*
 * Maps Android layout resource ids and view tags to data-binding objects for the 56 layouts of
 * this package, and maps binding-variable ids to their names. getDataBinder turns a resource id
 * into a dense internal id from 1 to 56 through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of
 * two switch methods by blocks of 50, checks the root view's tag string, and constructs the
 * matching binding class. getLayoutId runs the other way, from a tag string back to a resource id,
 * through InnerLayoutIdLookup, while convertBrIdToString reads names from InnerBrLookup. All
 * tables are filled once in static initializers and only read afterwards, so the mapper keeps no
 * per-call state.
 */
package site.timemachine.dictation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import site.timemachine.dictation.databinding.BottomBtnBindingImpl;
import site.timemachine.dictation.databinding.CommonToolbarBindingImpl;
import site.timemachine.dictation.databinding.DialogBaseConfirmBindingImpl;
import site.timemachine.dictation.databinding.DialogBuySpeechVipBindingImpl;
import site.timemachine.dictation.databinding.DialogCreateTaskCompleteBindingImpl;
import site.timemachine.dictation.databinding.DialogCustomLessonLabelEditorBindingImpl;
import site.timemachine.dictation.databinding.DialogDictationAfkBindingImpl;
import site.timemachine.dictation.databinding.FragmentAboutBindingImpl;
import site.timemachine.dictation.databinding.FragmentBookSelectionBindingImpl;
import site.timemachine.dictation.databinding.FragmentBookVersionSelectionBindingImpl;
import site.timemachine.dictation.databinding.FragmentBrowserBindingImpl;
import site.timemachine.dictation.databinding.FragmentCreateCustomTaskBindingImpl;
import site.timemachine.dictation.databinding.FragmentCreateTaskBindingImpl;
import site.timemachine.dictation.databinding.FragmentCustomLessonEditorBindingImpl;
import site.timemachine.dictation.databinding.FragmentDebugBindingImpl;
import site.timemachine.dictation.databinding.FragmentDictationBindingImpl;
import site.timemachine.dictation.databinding.FragmentErrorWordListBindingImpl;
import site.timemachine.dictation.databinding.FragmentLoginBindingImpl;
import site.timemachine.dictation.databinding.FragmentMainBindingImpl;
import site.timemachine.dictation.databinding.FragmentPrivacyBindingImpl;
import site.timemachine.dictation.databinding.FragmentSimpleRefreshableListBindingImpl;
import site.timemachine.dictation.databinding.FragmentSplashBindingImpl;
import site.timemachine.dictation.databinding.FragmentSubjectSelectionBindingImpl;
import site.timemachine.dictation.databinding.FragmentTaskListBindingImpl;
import site.timemachine.dictation.databinding.FragmentTaskResultBindingImpl;
import site.timemachine.dictation.databinding.ItemBookInfoBindingImpl;
import site.timemachine.dictation.databinding.ItemBookSelectionBindingImpl;
import site.timemachine.dictation.databinding.ItemCommonEmptyBindingImpl;
import site.timemachine.dictation.databinding.ItemCustomLessonAudioBindingImpl;
import site.timemachine.dictation.databinding.ItemCustomLessonBindingImpl;
import site.timemachine.dictation.databinding.ItemCustomLessonEditorAudioBindingImpl;
import site.timemachine.dictation.databinding.ItemCustomLessonEditorAudioCursorBindingImpl;
import site.timemachine.dictation.databinding.ItemDictationAutoDurationSettingBindingImpl;
import site.timemachine.dictation.databinding.ItemErrorWordBindingImpl;
import site.timemachine.dictation.databinding.ItemErrorWordEmptyBindingImpl;
import site.timemachine.dictation.databinding.ItemFilterEmptyBindingImpl;
import site.timemachine.dictation.databinding.ItemFinishedTaskBindingImpl;
import site.timemachine.dictation.databinding.ItemFinishedTaskEmptyBindingImpl;
import site.timemachine.dictation.databinding.ItemGradeBindingImpl;
import site.timemachine.dictation.databinding.ItemLessonBookInfoBindingImpl;
import site.timemachine.dictation.databinding.ItemLessonTableBindingImpl;
import site.timemachine.dictation.databinding.ItemLessonUnitBindingImpl;
import site.timemachine.dictation.databinding.ItemSubjectBindingImpl;
import site.timemachine.dictation.databinding.ItemTaskResultFeedbackBindingImpl;
import site.timemachine.dictation.databinding.ItemTaskResultGroupBindingImpl;
import site.timemachine.dictation.databinding.ItemTaskResultPhotoBindingImpl;
import site.timemachine.dictation.databinding.ItemTodoTaskBindingImpl;
import site.timemachine.dictation.databinding.ItemTodoTaskEmptyBindingImpl;
import site.timemachine.dictation.databinding.LayoutCharacterBlockBindingImpl;
import site.timemachine.dictation.databinding.LayoutEnWordGroupBindingImpl;
import site.timemachine.dictation.databinding.LayoutEnWordLineBindingImpl;
import site.timemachine.dictation.databinding.LayoutImageViewerBindingImpl;
import site.timemachine.dictation.databinding.LayoutLessonWordBindingImpl;
import site.timemachine.dictation.databinding.LayoutTabMainNavigationBindingImpl;
import site.timemachine.dictation.databinding.LayoutTableFilterBindingImpl;
import site.timemachine.dictation.databinding.LayoutWordGroupBindingImpl;

/**
 * Extends DataBinderMapper, so the overridden lookup methods are the entry points. Each table
 * below is keyed differently: resource id to internal id, internal id to binding class by switch,
 * tag string to resource id, and variable id to name. A layout is only fully resolvable when it
 * appears in all of them in step: its constant, its lookup entry, its switch case and its tag
 * entry. If one is missing, the layout resolves in one direction but not the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 56 in alphabetical order of layout name. They start at 1,
   * not 0, because SparseIntArray.get returns 0 for a missing key, so 0 has to mean an unknown
   * layout in getDataBinder.
   */
  private static final int LAYOUT_BOTTOMBTN = 1;

  private static final int LAYOUT_COMMONTOOLBAR = 2;

  private static final int LAYOUT_DIALOGBASECONFIRM = 3;

  private static final int LAYOUT_DIALOGBUYSPEECHVIP = 4;

  private static final int LAYOUT_DIALOGCREATETASKCOMPLETE = 5;

  private static final int LAYOUT_DIALOGCUSTOMLESSONLABELEDITOR = 6;

  private static final int LAYOUT_DIALOGDICTATIONAFK = 7;

  private static final int LAYOUT_FRAGMENTABOUT = 8;

  private static final int LAYOUT_FRAGMENTBOOKSELECTION = 9;

  private static final int LAYOUT_FRAGMENTBOOKVERSIONSELECTION = 10;

  private static final int LAYOUT_FRAGMENTBROWSER = 11;

  private static final int LAYOUT_FRAGMENTCREATECUSTOMTASK = 12;

  private static final int LAYOUT_FRAGMENTCREATETASK = 13;

  private static final int LAYOUT_FRAGMENTCUSTOMLESSONEDITOR = 14;

  private static final int LAYOUT_FRAGMENTDEBUG = 15;

  /**
   * Worked example: LAYOUT_FRAGMENTDICTATION is 16, and (16 - 1) / 50 = 0, so its binding is built
   * by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTDICTATION = 16;

  private static final int LAYOUT_FRAGMENTERRORWORDLIST = 17;

  private static final int LAYOUT_FRAGMENTLOGIN = 18;

  private static final int LAYOUT_FRAGMENTMAIN = 19;

  private static final int LAYOUT_FRAGMENTPRIVACY = 20;

  private static final int LAYOUT_FRAGMENTSIMPLEREFRESHABLELIST = 21;

  private static final int LAYOUT_FRAGMENTSPLASH = 22;

  private static final int LAYOUT_FRAGMENTSUBJECTSELECTION = 23;

  private static final int LAYOUT_FRAGMENTTASKLIST = 24;

  private static final int LAYOUT_FRAGMENTTASKRESULT = 25;

  private static final int LAYOUT_ITEMBOOKINFO = 26;

  private static final int LAYOUT_ITEMBOOKSELECTION = 27;

  private static final int LAYOUT_ITEMCOMMONEMPTY = 28;

  private static final int LAYOUT_ITEMCUSTOMLESSON = 29;

  private static final int LAYOUT_ITEMCUSTOMLESSONAUDIO = 30;

  private static final int LAYOUT_ITEMCUSTOMLESSONEDITORAUDIO = 31;

  private static final int LAYOUT_ITEMCUSTOMLESSONEDITORAUDIOCURSOR = 32;

  private static final int LAYOUT_ITEMDICTATIONAUTODURATIONSETTING = 33;

  private static final int LAYOUT_ITEMERRORWORD = 34;

  private static final int LAYOUT_ITEMERRORWORDEMPTY = 35;

  private static final int LAYOUT_ITEMFILTEREMPTY = 36;

  private static final int LAYOUT_ITEMFINISHEDTASK = 37;

  private static final int LAYOUT_ITEMFINISHEDTASKEMPTY = 38;

  private static final int LAYOUT_ITEMGRADE = 39;

  private static final int LAYOUT_ITEMLESSONBOOKINFO = 40;

  private static final int LAYOUT_ITEMLESSONTABLE = 41;

  private static final int LAYOUT_ITEMLESSONUNIT = 42;

  private static final int LAYOUT_ITEMSUBJECT = 43;

  private static final int LAYOUT_ITEMTASKRESULTFEEDBACK = 44;

  private static final int LAYOUT_ITEMTASKRESULTGROUP = 45;

  private static final int LAYOUT_ITEMTASKRESULTPHOTO = 46;

  private static final int LAYOUT_ITEMTODOTASK = 47;

  private static final int LAYOUT_ITEMTODOTASKEMPTY = 48;

  private static final int LAYOUT_LAYOUTCHARACTERBLOCK = 49;

  /**
   * Value 50 is the last id of the first block, since (50 - 1) / 50 = 0; the switch in
   * internalGetViewDataBinding0 ends with this case.
   */
  private static final int LAYOUT_LAYOUTENWORDGROUP = 50;

  /**
   * Value 51 starts the second block: (51 - 1) / 50 = 1, so this id and every id after it are
   * handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTENWORDLINE = 51;

  private static final int LAYOUT_LAYOUTIMAGEVIEWER = 52;

  private static final int LAYOUT_LAYOUTLESSONWORD = 53;

  private static final int LAYOUT_LAYOUTTABMAINNAVIGATION = 54;

  private static final int LAYOUT_LAYOUTTABLEFILTER = 55;

  /**
   * The highest internal id, 56, equals the number of layouts and the initial capacity given to
   * both tables that hold one entry per layout.
   */
  private static final int LAYOUT_LAYOUTWORDGROUP = 56;

  /**
   * Translates a framework resource id (an R.layout value) into the internal id above. Capacity 56
   * matches the number of puts in the static block. Resource ids are large, sparse integers, so
   * they are kept as keys of a sparse map rather than used as array indexes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each resource id must appear once, because a second put with the same key would replace the
    // earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_btn, LAYOUT_BOTTOMBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base_confirm, LAYOUT_DIALOGBASECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_speech_vip, LAYOUT_DIALOGBUYSPEECHVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_task_complete, LAYOUT_DIALOGCREATETASKCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_lesson_label_editor, LAYOUT_DIALOGCUSTOMLESSONLABELEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dictation_afk, LAYOUT_DIALOGDICTATIONAFK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_selection, LAYOUT_FRAGMENTBOOKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_version_selection, LAYOUT_FRAGMENTBOOKVERSIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_custom_task, LAYOUT_FRAGMENTCREATECUSTOMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_task, LAYOUT_FRAGMENTCREATETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_lesson_editor, LAYOUT_FRAGMENTCUSTOMLESSONEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dictation, LAYOUT_FRAGMENTDICTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_word_list, LAYOUT_FRAGMENTERRORWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_refreshable_list, LAYOUT_FRAGMENTSIMPLEREFRESHABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subject_selection, LAYOUT_FRAGMENTSUBJECTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_list, LAYOUT_FRAGMENTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_result, LAYOUT_FRAGMENTTASKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_info, LAYOUT_ITEMBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_selection, LAYOUT_ITEMBOOKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_empty, LAYOUT_ITEMCOMMONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_lesson, LAYOUT_ITEMCUSTOMLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_lesson_audio, LAYOUT_ITEMCUSTOMLESSONAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_lesson_editor_audio, LAYOUT_ITEMCUSTOMLESSONEDITORAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_lesson_editor_audio_cursor, LAYOUT_ITEMCUSTOMLESSONEDITORAUDIOCURSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dictation_auto_duration_setting, LAYOUT_ITEMDICTATIONAUTODURATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_error_word, LAYOUT_ITEMERRORWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_error_word_empty, LAYOUT_ITEMERRORWORDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_empty, LAYOUT_ITEMFILTEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_finished_task, LAYOUT_ITEMFINISHEDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_finished_task_empty, LAYOUT_ITEMFINISHEDTASKEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade, LAYOUT_ITEMGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lesson_book_info, LAYOUT_ITEMLESSONBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lesson_table, LAYOUT_ITEMLESSONTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lesson_unit, LAYOUT_ITEMLESSONUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject, LAYOUT_ITEMSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_result_feedback, LAYOUT_ITEMTASKRESULTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_result_group, LAYOUT_ITEMTASKRESULTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_result_photo, LAYOUT_ITEMTASKRESULTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_todo_task, LAYOUT_ITEMTODOTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_todo_task_empty, LAYOUT_ITEMTODOTASKEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_character_block, LAYOUT_LAYOUTCHARACTERBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_en_word_group, LAYOUT_LAYOUTENWORDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_en_word_line, LAYOUT_LAYOUTENWORDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_viewer, LAYOUT_LAYOUTIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lesson_word, LAYOUT_LAYOUTLESSONWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_main_navigation, LAYOUT_LAYOUTTABMAINNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_table_filter, LAYOUT_LAYOUTTABLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_word_group, LAYOUT_LAYOUTWORDGROUP);
  }

  /**
   * Handles internal ids 1 to 50. For each id it checks that the root view's tag is the exact
   * string expected for that layout, of the form "layout/<name>_0", and only then constructs the
   * binding class, passing the component and view straight through. Any other tag, including a
   * non-String object, ends in an IllegalArgumentException that names the layout and the tag
   * received. As a result, a view inflated from a different layout is not bound with the wrong
   * class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every id from 1 to 50 has a case in this switch, so control leaves the switch only if a
    // caller passes an id outside that range.
    switch(internalId) {
      case  LAYOUT_BOTTOMBTN: {
        // The literal is the receiver of equals, so a tag that is not a String simply compares
        // false and leads to the exception below rather than a ClassCastException. The _0 suffix
        // is part of the expected value, so a tag with any other suffix is rejected too.
        if ("layout/bottom_btn_0".equals(tag)) {
          return new BottomBtnBindingImpl(component, view);
        }
        // Throwing instead of returning null keeps the caller from treating a mismatched view as
        // having no binding; the message carries the received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for bottom_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTOOLBAR: {
        if ("layout/common_toolbar_0".equals(tag)) {
          return new CommonToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASECONFIRM: {
        if ("layout/dialog_base_confirm_0".equals(tag)) {
          return new DialogBaseConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBUYSPEECHVIP: {
        if ("layout/dialog_buy_speech_vip_0".equals(tag)) {
          return new DialogBuySpeechVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_speech_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATETASKCOMPLETE: {
        if ("layout/dialog_create_task_complete_0".equals(tag)) {
          return new DialogCreateTaskCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_task_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMLESSONLABELEDITOR: {
        if ("layout/dialog_custom_lesson_label_editor_0".equals(tag)) {
          return new DialogCustomLessonLabelEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_lesson_label_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDICTATIONAFK: {
        if ("layout/dialog_dictation_afk_0".equals(tag)) {
          return new DialogDictationAfkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dictation_afk is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSELECTION: {
        if ("layout/fragment_book_selection_0".equals(tag)) {
          return new FragmentBookSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKVERSIONSELECTION: {
        if ("layout/fragment_book_version_selection_0".equals(tag)) {
          return new FragmentBookVersionSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_version_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBROWSER: {
        if ("layout/fragment_browser_0".equals(tag)) {
          return new FragmentBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATECUSTOMTASK: {
        if ("layout/fragment_create_custom_task_0".equals(tag)) {
          return new FragmentCreateCustomTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_custom_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATETASK: {
        if ("layout/fragment_create_task_0".equals(tag)) {
          return new FragmentCreateTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMLESSONEDITOR: {
        if ("layout/fragment_custom_lesson_editor_0".equals(tag)) {
          return new FragmentCustomLessonEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_lesson_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUG: {
        if ("layout/fragment_debug_0".equals(tag)) {
          return new FragmentDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
      }
      // Example: a view inflated from fragment_dictation carries the tag
      // "layout/fragment_dictation_0", so this case returns a new FragmentDictationBindingImpl.
      // The same view passed with the resource id of fragment_login would land in the
      // fragment_login case instead and throw.
      case  LAYOUT_FRAGMENTDICTATION: {
        if ("layout/fragment_dictation_0".equals(tag)) {
          return new FragmentDictationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTERRORWORDLIST: {
        if ("layout/fragment_error_word_list_0".equals(tag)) {
          return new FragmentErrorWordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error_word_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACY: {
        if ("layout/fragment_privacy_0".equals(tag)) {
          return new FragmentPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMPLEREFRESHABLELIST: {
        if ("layout/fragment_simple_refreshable_list_0".equals(tag)) {
          return new FragmentSimpleRefreshableListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simple_refreshable_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBJECTSELECTION: {
        if ("layout/fragment_subject_selection_0".equals(tag)) {
          return new FragmentSubjectSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subject_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKLIST: {
        if ("layout/fragment_task_list_0".equals(tag)) {
          return new FragmentTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKRESULT: {
        if ("layout/fragment_task_result_0".equals(tag)) {
          return new FragmentTaskResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKINFO: {
        if ("layout/item_book_info_0".equals(tag)) {
          return new ItemBookInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKSELECTION: {
        if ("layout/item_book_selection_0".equals(tag)) {
          return new ItemBookSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONEMPTY: {
        if ("layout/item_common_empty_0".equals(tag)) {
          return new ItemCommonEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMLESSON: {
        if ("layout/item_custom_lesson_0".equals(tag)) {
          return new ItemCustomLessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_lesson is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMLESSONAUDIO: {
        if ("layout/item_custom_lesson_audio_0".equals(tag)) {
          return new ItemCustomLessonAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_lesson_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMLESSONEDITORAUDIO: {
        if ("layout/item_custom_lesson_editor_audio_0".equals(tag)) {
          return new ItemCustomLessonEditorAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_lesson_editor_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMLESSONEDITORAUDIOCURSOR: {
        if ("layout/item_custom_lesson_editor_audio_cursor_0".equals(tag)) {
          return new ItemCustomLessonEditorAudioCursorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_lesson_editor_audio_cursor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDICTATIONAUTODURATIONSETTING: {
        if ("layout/item_dictation_auto_duration_setting_0".equals(tag)) {
          return new ItemDictationAutoDurationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dictation_auto_duration_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERRORWORD: {
        if ("layout/item_error_word_0".equals(tag)) {
          return new ItemErrorWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_error_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERRORWORDEMPTY: {
        if ("layout/item_error_word_empty_0".equals(tag)) {
          return new ItemErrorWordEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_error_word_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTEREMPTY: {
        if ("layout/item_filter_empty_0".equals(tag)) {
          return new ItemFilterEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINISHEDTASK: {
        if ("layout/item_finished_task_0".equals(tag)) {
          return new ItemFinishedTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_finished_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINISHEDTASKEMPTY: {
        if ("layout/item_finished_task_empty_0".equals(tag)) {
          return new ItemFinishedTaskEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_finished_task_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGRADE: {
        if ("layout/item_grade_0".equals(tag)) {
          return new ItemGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grade is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLESSONBOOKINFO: {
        if ("layout/item_lesson_book_info_0".equals(tag)) {
          return new ItemLessonBookInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_book_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLESSONTABLE: {
        if ("layout/item_lesson_table_0".equals(tag)) {
          return new ItemLessonTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLESSONUNIT: {
        if ("layout/item_lesson_unit_0".equals(tag)) {
          return new ItemLessonUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECT: {
        if ("layout/item_subject_0".equals(tag)) {
          return new ItemSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKRESULTFEEDBACK: {
        if ("layout/item_task_result_feedback_0".equals(tag)) {
          return new ItemTaskResultFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_result_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKRESULTGROUP: {
        if ("layout/item_task_result_group_0".equals(tag)) {
          return new ItemTaskResultGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_result_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKRESULTPHOTO: {
        if ("layout/item_task_result_photo_0".equals(tag)) {
          return new ItemTaskResultPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_result_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTODOTASK: {
        if ("layout/item_todo_task_0".equals(tag)) {
          return new ItemTodoTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_todo_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTODOTASKEMPTY: {
        if ("layout/item_todo_task_empty_0".equals(tag)) {
          return new ItemTodoTaskEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_todo_task_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARACTERBLOCK: {
        if ("layout/layout_character_block_0".equals(tag)) {
          return new LayoutCharacterBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_character_block is invalid. Received: " + tag);
      }
      // Internal id 50, the last one this method covers; layout_en_word_line (51) and every later
      // layout are in internalGetViewDataBinding1.
      case  LAYOUT_LAYOUTENWORDGROUP: {
        if ("layout/layout_en_word_group_0".equals(tag)) {
          return new LayoutEnWordGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_en_word_group is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, which only sends ids 1 to 50 here, and each of those has a
    // case above.
    return null;
  }

  /**
   * Same check-then-construct pattern for internal ids 51 to 56, the second block, chosen by
   * getDataBinder when (id - 1) / 50 equals 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The case labels use the original constants, so the id is matched as 51 directly; no block
      // offset is subtracted before switching.
      case  LAYOUT_LAYOUTENWORDLINE: {
        if ("layout/layout_en_word_line_0".equals(tag)) {
          return new LayoutEnWordLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_en_word_line is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGEVIEWER: {
        if ("layout/layout_image_viewer_0".equals(tag)) {
          return new LayoutImageViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLESSONWORD: {
        if ("layout/layout_lesson_word_0".equals(tag)) {
          return new LayoutLessonWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lesson_word is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABMAINNAVIGATION: {
        if ("layout/layout_tab_main_navigation_0".equals(tag)) {
          return new LayoutTabMainNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_main_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABLEFILTER: {
        if ("layout/layout_table_filter_0".equals(tag)) {
          return new LayoutTableFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_table_filter is invalid. Received: " + tag);
      }
      // Internal id 56, the highest defined. Ids up to 100 would still be sent to this method,
      // since (100 - 1) / 50 = 1. An id of 101 would give block 2, which getDataBinder has no case
      // for.
      case  LAYOUT_LAYOUTWORDGROUP: {
        if ("layout/layout_word_group_0".equals(tag)) {
          return new LayoutWordGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_group is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, since every id from 51 to 56 has a case above.
    return null;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. An unknown layout yields
   * null, and a known layout whose view has no tag throws RuntimeException. A tag that does not
   * match the layout throws IllegalArgumentException from the block method. The component and view
   * are handed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put in the table reads back as 0, which the next check treats
    // as not belonging to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids that map to 0 skip straight to the null return without the view's tag being read.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views from layouts outside this table
      // do not have to carry one.
      final Object tag = view.getTag();
      // A known layout with no tag cannot be checked against its expected string, so the call
      // fails here rather than inside a switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 56 ids into blocks of 50, one switch method per block. Example: internal id 50
      // gives (50 - 1) / 50 = 0 and goes to the first method. Id 51 gives 50 / 50 = 1 and id 56
      // gives 55 / 50 = 1, so both go to the second. Subtracting 1 is what keeps 50 in the first
      // block, since 50 / 50 alone would be 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // The internal id itself, not a block-relative offset, is passed on, because the case
          // labels in both methods are the original constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 56 land here. An id above 100 would produce block 2, which has no case and
          // falls through to the null return below.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts only; for known ones the block methods either return a binding
    // or throw.
    return null;
  }

  /**
   * Overload for layouts whose inflation yields several root views. It returns null for a null or
   * empty array and in every other case as well. It still requires the first view of a known
   * layout to carry a tag and throws RuntimeException if it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not one of this mapper's 56.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the tags of the remaining views are not looked at.
      final Object tag = views[0].getTag();
      // The tag check matches the single-view overload, so an untagged first view of a known
      // layout throws even though no binding would be returned either way.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Only the tag is checked; no binding is created from several root views.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag such as "layout/item_grade_0" to the resource id
   * R.layout.item_grade. It returns 0 when the tag is null or is not one of the 56 known strings,
   * the same not-found value INTERNAL_LAYOUT_ID_LOOKUP gives for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag does not load InnerLayoutIdLookup; that nested class and
    // its map are only initialized the first time a non-null tag is looked up.
    if (tag == null) {
      return 0;
    }
    // Exact string match: the tag must include the "layout/" prefix and the "_0" suffix, so
    // "item_grade" alone or "layout/item_grade_1" both miss and give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, which would otherwise throw NullPointerException for a
    // missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable for its numeric id; for example, 13 gives "item" and 23
   * gives "viewModel". Ids outside 0 to 24 have no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is returned as is, unlike
    // getLayoutId, which substitutes 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: a single base-adapter mapper from the androidx
   * data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A new list and a new mapper instance are created on every call, so callers share no instance
    // through this method.
    return result;
  }

  /**
   * Holder for the variable-id names. Because it is a static nested class, its table is built the
   * first time sKeys is read, not when the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Holds 25 entries with keys 0 to 24 and no gaps, matching the capacity given here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0 holds the name "_all" rather than an ordinary variable; ids 1 to 24 follow the
      // alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionText");
      sKeys.put(2, "audio");
      sKeys.put(3, "book");
      sKeys.put(4, "character");
      sKeys.put(5, "data");
      sKeys.put(6, "filter");
      sKeys.put(7, "grade");
      sKeys.put(8, "hasAction");
      sKeys.put(9, "iconRes");
      sKeys.put(10, "image");
      sKeys.put(11, "isRight");
      sKeys.put(12, "isSelected");
      sKeys.put(13, "item");
      sKeys.put(14, "lesson");
      sKeys.put(15, "name");
      sKeys.put(16, "navController");
      sKeys.put(17, "second");
      sKeys.put(18, "showTips");
      sKeys.put(19, "task");
      sKeys.put(20, "text");
      sKeys.put(21, "title");
      sKeys.put(22, "unit");
      sKeys.put(23, "viewModel");
      // The highest id, 24; convertBrIdToString returns null for 25 and above.
      sKeys.put(24, "word");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId, loaded lazily on first read of
   * sKeys like InnerBrLookup. It lists the same 56 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by
   * the tag strings compared in the two switch methods.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 56 is the entry count, not a size with headroom for the load factor,
     * so the map may resize while the static block fills it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key must equal the literal compared in the matching switch case, so that a tag read
      // from a view maps back to the same layout that getDataBinder accepts it for.
      sKeys.put("layout/bottom_btn_0", R.layout.bottom_btn);
      sKeys.put("layout/common_toolbar_0", R.layout.common_toolbar);
      sKeys.put("layout/dialog_base_confirm_0", R.layout.dialog_base_confirm);
      sKeys.put("layout/dialog_buy_speech_vip_0", R.layout.dialog_buy_speech_vip);
      sKeys.put("layout/dialog_create_task_complete_0", R.layout.dialog_create_task_complete);
      sKeys.put("layout/dialog_custom_lesson_label_editor_0", R.layout.dialog_custom_lesson_label_editor);
      sKeys.put("layout/dialog_dictation_afk_0", R.layout.dialog_dictation_afk);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_book_selection_0", R.layout.fragment_book_selection);
      sKeys.put("layout/fragment_book_version_selection_0", R.layout.fragment_book_version_selection);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_create_custom_task_0", R.layout.fragment_create_custom_task);
      sKeys.put("layout/fragment_create_task_0", R.layout.fragment_create_task);
      sKeys.put("layout/fragment_custom_lesson_editor_0", R.layout.fragment_custom_lesson_editor);
      sKeys.put("layout/fragment_debug_0", R.layout.fragment_debug);
      sKeys.put("layout/fragment_dictation_0", R.layout.fragment_dictation);
      sKeys.put("layout/fragment_error_word_list_0", R.layout.fragment_error_word_list);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_simple_refreshable_list_0", R.layout.fragment_simple_refreshable_list);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_subject_selection_0", R.layout.fragment_subject_selection);
      sKeys.put("layout/fragment_task_list_0", R.layout.fragment_task_list);
      sKeys.put("layout/fragment_task_result_0", R.layout.fragment_task_result);
      sKeys.put("layout/item_book_info_0", R.layout.item_book_info);
      sKeys.put("layout/item_book_selection_0", R.layout.item_book_selection);
      sKeys.put("layout/item_common_empty_0", R.layout.item_common_empty);
      sKeys.put("layout/item_custom_lesson_0", R.layout.item_custom_lesson);
      sKeys.put("layout/item_custom_lesson_audio_0", R.layout.item_custom_lesson_audio);
      sKeys.put("layout/item_custom_lesson_editor_audio_0", R.layout.item_custom_lesson_editor_audio);
      sKeys.put("layout/item_custom_lesson_editor_audio_cursor_0", R.layout.item_custom_lesson_editor_audio_cursor);
      sKeys.put("layout/item_dictation_auto_duration_setting_0", R.layout.item_dictation_auto_duration_setting);
      sKeys.put("layout/item_error_word_0", R.layout.item_error_word);
      sKeys.put("layout/item_error_word_empty_0", R.layout.item_error_word_empty);
      sKeys.put("layout/item_filter_empty_0", R.layout.item_filter_empty);
      sKeys.put("layout/item_finished_task_0", R.layout.item_finished_task);
      sKeys.put("layout/item_finished_task_empty_0", R.layout.item_finished_task_empty);
      sKeys.put("layout/item_grade_0", R.layout.item_grade);
      sKeys.put("layout/item_lesson_book_info_0", R.layout.item_lesson_book_info);
      sKeys.put("layout/item_lesson_table_0", R.layout.item_lesson_table);
      sKeys.put("layout/item_lesson_unit_0", R.layout.item_lesson_unit);
      sKeys.put("layout/item_subject_0", R.layout.item_subject);
      sKeys.put("layout/item_task_result_feedback_0", R.layout.item_task_result_feedback);
      sKeys.put("layout/item_task_result_group_0", R.layout.item_task_result_group);
      sKeys.put("layout/item_task_result_photo_0", R.layout.item_task_result_photo);
      sKeys.put("layout/item_todo_task_0", R.layout.item_todo_task);
      sKeys.put("layout/item_todo_task_empty_0", R.layout.item_todo_task_empty);
      sKeys.put("layout/layout_character_block_0", R.layout.layout_character_block);
      sKeys.put("layout/layout_en_word_group_0", R.layout.layout_en_word_group);
      sKeys.put("layout/layout_en_word_line_0", R.layout.layout_en_word_line);
      sKeys.put("layout/layout_image_viewer_0", R.layout.layout_image_viewer);
      sKeys.put("layout/layout_lesson_word_0", R.layout.layout_lesson_word);
      sKeys.put("layout/layout_tab_main_navigation_0", R.layout.layout_tab_main_navigation);
      sKeys.put("layout/layout_table_filter_0", R.layout.layout_table_filter);
      // Last of the 56 entries; all keys are distinct, so no put replaces an earlier one.
      sKeys.put("layout/layout_word_group_0", R.layout.layout_word_group);
    }
  }
}
