/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.ft.fancy.text.fb.messager;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.ft.fancy.text.fb.messager.permission.C2D_MESSAGE";
  }
}
