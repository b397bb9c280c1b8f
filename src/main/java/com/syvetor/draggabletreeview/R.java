package com.syvetor.draggabletreeview;

public final class R {
  private R() {}

  public static final class drawable {
    public static int dashed_line = 2131230828;

    public static int dashed_line_red = 2131230829;

    private drawable() {}
  }

  public static final class id {
    public static int explain = 2131296888;

    private id() {}
  }

  public static final class layout {
    public static int tree_view_item_bad_placeholder = 2131493270;

    public static int tree_view_item_placeholder = 2131493271;

    private layout() {}
  }
}
