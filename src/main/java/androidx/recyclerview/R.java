package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static int layoutManager = 2130969220;

    public static int fastScrollEnabled = 2130969045;

    public static int fastScrollHorizontalThumbDrawable = 2130969046;

    public static int fastScrollHorizontalTrackDrawable = 2130969047;

    public static int fastScrollVerticalThumbDrawable = 2130969048;

    public static int fastScrollVerticalTrackDrawable = 2130969049;

    public static int reverseLayout = 2130969533;

    public static int spanCount = 2130969647;

    public static int stackFromEnd = 2130969663;

    public static int recyclerViewStyle = 2130969521;

    private attr() {}
  }

  public static final class dimen {
    public static int fastscroll_default_thickness = 2131165338;

    public static int fastscroll_margin = 2131165339;

    public static int fastscroll_minimum_range = 2131165340;

    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165348;

    public static int item_touch_helper_swipe_escape_max_velocity = 2131165349;

    public static int item_touch_helper_swipe_escape_velocity = 2131165350;

    private dimen() {}
  }

  public static final class id {
    public static int item_touch_helper_previous_elevation = 2131297114;

    private id() {}
  }

  public static final class styleable {
    public static int[] RecyclerView = new int[] {
      16842948, 16842987, 16842993, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969177, 2130969179, 2130969220, 2130969294, 2130969533, 2130969647, 2130969663
    };

    public static int RecyclerView_android_orientation = 0;

    public static int RecyclerView_android_clipToPadding = 1;

    public static int RecyclerView_android_descendantFocusability = 2;

    public static int RecyclerView_fastScrollEnabled = 3;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static int RecyclerView_itemAnimator = 8;

    public static int RecyclerView_itemBinding = 9;

    public static int RecyclerView_layoutManager = 10;

    public static int RecyclerView_lineManager = 11;

    public static int RecyclerView_reverseLayout = 12;

    public static int RecyclerView_spanCount = 13;

    public static int RecyclerView_stackFromEnd = 14;

    private styleable() {}
  }
}
