/*
 * Declares no fields, so getParams sends only what BaseRequest itself holds.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class ShowMessICORequest extends BaseRequest {
}
