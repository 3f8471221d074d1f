/*
 * Registers the base-adapters data binding mapper as this module's only dependency; the static
 * block builds an empty sparse array and keeps no reference to it.
 */
package com.alvatia.shipinfo;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinderMapperBase;

public class DataBinderMapperImpl extends BinderMapperBase {
  static {
    new SparseIntArray(0);
  }

  @Override
  public final List collectDependencies() {
    ArrayList list = new ArrayList<>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }
}
