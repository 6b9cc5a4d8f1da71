/*
 * Common serializable base that model beans extend to become serializable.
 */
package com.dorvoza.app.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
  private static final long serialVersionUID = 1L;
}
