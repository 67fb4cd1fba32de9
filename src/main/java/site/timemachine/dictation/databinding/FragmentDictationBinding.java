/*
 * Holds direct references to the id-bearing views of the fragment_dictation layout, plus the
 * bindings of its two included layouts (checkResult and toolbar) and one bindable NavController.
 * The static inflate and bind methods are the entry points. The short overloads pass
 * DataBindingUtil's default component on to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding, which returns a concrete subclass that fills every field through the protected
 * constructor. Storing and forwarding the controller is left to that subclass through the abstract
 * setNavController; getNavController only reads what the subclass stored.
 */
package site.timemachine.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import com.airbnb.lottie.LottieAnimationView;

import site.timemachine.dictation.R;

public abstract class FragmentDictationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final TextView actionHelp;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout autoDuration;

  @NonNull
  public final LinearLayout autoDurationContainer;

  /**
   * This is an included layout's binding, not a view. Its pending work runs inside this binding's
   * own pass, so set its values through this object rather than its root view.
   */
  @NonNull
  public final BottomBtnBinding checkResult;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView encouragement;

  @NonNull
  public final ConstraintLayout guideAuto;

  @NonNull
  public final ImageView guideClose;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final TextView guideFooter;

  @NonNull
  public final TextView guideHeader;

  @NonNull
  public final View guideNextArea;

  @NonNull
  public final ImageView guideNextBubble;

  @NonNull
  public final View guideReadyArea;

  @NonNull
  public final ImageView guideReadyBubble;

  @NonNull
  public final View guideReplayArea;

  @NonNull
  public final ImageView guideReplayBubble;

  @NonNull
  public final View guideSkipArea;

  @NonNull
  public final ImageView guideSkipBubble;

  @NonNull
  public final TextView helpIndicator;

  @NonNull
  public final TextView manual;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView previous;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View progressArea;

  @NonNull
  public final ImageView rabbit;

  @NonNull
  public final TextView replay;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView status;

  @NonNull
  public final ConstraintLayout step1;

  @NonNull
  public final TextView step1Action;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final ConstraintLayout step2;

  @NonNull
  public final TextView step2Action;

  @NonNull
  public final TextView step2Header;

  @NonNull
  public final View step2NextArea;

  @NonNull
  public final ImageView step2NextBubble;

  @NonNull
  public final View step2ReadyArea;

  @NonNull
  public final ImageView step2ReadyBubble;

  @NonNull
  public final View step2ReplayArea;

  @NonNull
  public final ImageView step2ReplayBubble;

  @NonNull
  public final View step2SkipArea;

  @NonNull
  public final ImageView step2SkipBubble;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final ConstraintLayout step2VoiceArea;

  @NonNull
  public final ConstraintLayout stepContainer;

  /**
   * This is also an included binding. The subclass pushes the NavController, the title and the
   * action flag into it, so it follows this binding's variable rather than having its own caller.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final ImageView triangle;

  @Bindable
  protected NavController mNavController;

  /**
   * The constructor only assigns what it is given. The subclass casts each argument from its
   * mapped bindings array in exactly this parameter order. Many parameters share a type (TextView,
   * ImageView, View), so reordering them would compile but attach the wrong views to the fields.
   */
  protected FragmentDictationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, Group actionGroup, TextView actionHelp,
      LottieAnimationView anim, ImageView arrow, ConstraintLayout autoDuration,
      LinearLayout autoDurationContainer, BottomBtnBinding checkResult, TextView content,
      View divider, ImageView encouragement, ConstraintLayout guideAuto, ImageView guideClose,
      ConstraintLayout guideContainer, TextView guideFooter, TextView guideHeader,
      View guideNextArea, ImageView guideNextBubble, View guideReadyArea,
      ImageView guideReadyBubble, View guideReplayArea, ImageView guideReplayBubble,
      View guideSkipArea, ImageView guideSkipBubble, TextView helpIndicator, TextView manual,
      TextView next, TextView previous, ProgressBar progress, View progressArea, ImageView rabbit,
      TextView replay, TextView skip, TextView status, ConstraintLayout step1,
      TextView step1Action, TextView step1Text, ConstraintLayout step2, TextView step2Action,
      TextView step2Header, View step2NextArea, ImageView step2NextBubble, View step2ReadyArea,
      ImageView step2ReadyBubble, View step2ReplayArea, ImageView step2ReplayBubble,
      View step2SkipArea, ImageView step2SkipBubble, TextView step2Text,
      ConstraintLayout step2VoiceArea, ConstraintLayout stepContainer, CommonToolbarBinding toolbar,
      ImageView triangle) {
    // _localFieldCount is the number of observed sub-bindings the subclass tracks.
    // FragmentDictationBindingImpl passes 2, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionGroup = actionGroup;
    this.actionHelp = actionHelp;
    this.anim = anim;
    this.arrow = arrow;
    this.autoDuration = autoDuration;
    this.autoDurationContainer = autoDurationContainer;
    this.checkResult = checkResult;
    this.content = content;
    this.divider = divider;
    this.encouragement = encouragement;
    this.guideAuto = guideAuto;
    this.guideClose = guideClose;
    this.guideContainer = guideContainer;
    this.guideFooter = guideFooter;
    this.guideHeader = guideHeader;
    this.guideNextArea = guideNextArea;
    this.guideNextBubble = guideNextBubble;
    this.guideReadyArea = guideReadyArea;
    this.guideReadyBubble = guideReadyBubble;
    this.guideReplayArea = guideReplayArea;
    this.guideReplayBubble = guideReplayBubble;
    this.guideSkipArea = guideSkipArea;
    this.guideSkipBubble = guideSkipBubble;
    this.helpIndicator = helpIndicator;
    this.manual = manual;
    this.next = next;
    this.previous = previous;
    this.progress = progress;
    this.progressArea = progressArea;
    this.rabbit = rabbit;
    this.replay = replay;
    this.skip = skip;
    this.status = status;
    this.step1 = step1;
    this.step1Action = step1Action;
    this.step1Text = step1Text;
    this.step2 = step2;
    this.step2Action = step2Action;
    this.step2Header = step2Header;
    this.step2NextArea = step2NextArea;
    this.step2NextBubble = step2NextBubble;
    this.step2ReadyArea = step2ReadyArea;
    this.step2ReadyBubble = step2ReadyBubble;
    this.step2ReplayArea = step2ReplayArea;
    this.step2ReplayBubble = step2ReplayBubble;
    this.step2SkipArea = step2SkipArea;
    this.step2SkipBubble = step2SkipBubble;
    this.step2Text = step2Text;
    this.step2VoiceArea = step2VoiceArea;
    this.stepContainer = stepContainer;
    this.toolbar = toolbar;
    this.triangle = triangle;
  }

  /**
   * Implementations are expected to store the controller in mNavController and schedule a rebind.
   * A controller passed here shows up in getNavController only through that stored field.
   */
  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static FragmentDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, so callers that never set a custom
    // DataBindingComponent use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to fragment_dictation. root and attachToRoot behave as for
    // LayoutInflater.inflate: with a root and attachToRoot false, the root supplies layout params
    // but the view stays unattached.
    return ViewDataBinding.<FragmentDictationBinding>inflateInternal(inflater, R.layout.fragment_dictation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictationBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, and the overload it reaches inflates without any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view tree, which the caller must add
    // to a parent itself.
    return ViewDataBinding.<FragmentDictationBinding>inflateInternal(inflater, R.layout.fragment_dictation, null, false, component);
  }

  /**
   * This binds to a view that already exists instead of inflating a new one, using the default
   * component.
   */
  public static FragmentDictationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for fragment_dictation on this view,
    // and the cast narrows its result to this type.
    return (FragmentDictationBinding)bind(component, view, R.layout.fragment_dictation);
  }
}
