package com.dalribex.nationillegal.http.response;

/**
 * Groups an ApkProduct, an isnew integer and a ProductVersionModel into one mutable bean; the
 * objects stay null and isnew stays 0 until their setters are called.
 */
public class APKData {
    private ApkProduct product;


    private int isnew;
    public ApkProduct getProduct() {
        return product;
    }

    public void setProduct(ApkProduct product) {
        this.product = product;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    private ProductVersionModel productVersion;


    public ProductVersionModel getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(ProductVersionModel productVersion) {
        this.productVersion = productVersion;
    }
}
