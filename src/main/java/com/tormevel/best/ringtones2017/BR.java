package com.tormevel.best.ringtones2017;

/**
 * Binding variable ids of this module, the same numbers DataBinderMapperImpl's InnerBrLookup
 * names.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int adapterKeyword = 2;

  public static final int collectionAdapter = 3;

  public static final int collectionItem = 4;

  public static final int item = 5;

  public static final int itemModel = 6;

  public static final int moreAppAdapter = 7;

  public static final int vm = 8;
}
