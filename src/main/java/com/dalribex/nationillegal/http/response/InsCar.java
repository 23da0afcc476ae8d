/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class InsCar implements Serializable {
    private static final long serialVersionUID = 1L;
}
