package site.timemachine.dictation;

/**
 * Ids of the layout variables, which the Impl classes refer to by these names. 0 to 24 are the
 * alphabetical table that DataBinderMapperImpl.InnerBrLookup names. emptyImage and emptyMessage
 * (item_common_empty) would sort between data and filter; they come after the table so no existing
 * id moves.
 */
public class BR {
  public static final int _all = 0;

  public static final int actionText = 1;

  public static final int audio = 2;

  public static final int book = 3;

  public static final int character = 4;

  public static final int data = 5;

  public static final int filter = 6;

  public static final int grade = 7;

  public static final int hasAction = 8;

  public static final int iconRes = 9;

  public static final int image = 10;

  public static final int isRight = 11;

  public static final int isSelected = 12;

  public static final int item = 13;

  public static final int lesson = 14;

  public static final int name = 15;

  public static final int navController = 16;

  public static final int second = 17;

  public static final int showTips = 18;

  public static final int task = 19;

  public static final int text = 20;

  public static final int title = 21;

  public static final int unit = 22;

  public static final int viewModel = 23;

  public static final int word = 24;

  public static final int emptyImage = 25;

  public static final int emptyMessage = 26;
}
