/*
 * Loads the license.properties resource on first request and returns that same buffer on every
 * later call.
 */
package com.obvelor.product;

public final class License {

  private static StringBuffer license = null;
  
  public static StringBuffer getLicense() {
    if (license==null)
      license = Resource.readResource("license.properties");
    return license;
  }
  
}
