package com.zenvato.medialoader.data.file.naming;

/** Names a URL's cache file after the URL's hash code. */
public class HashCodeFileNameCreator implements FileNameCreator {
    @Override
    public String create(String url) {
        // Can be negative, giving a name such as "-123". Different URLs can collide.
        return String.valueOf(url.hashCode());
    }
}
