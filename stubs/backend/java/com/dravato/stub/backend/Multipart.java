/*
 * Reads a multipart/form-data body for the backend stand-in: text parts become fields, file parts
 * are kept in the store and listed under "files" (their addresses) in the order they came.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the raw bytes at each "--" plus the Content-Type boundary, found by a plain byte search;
 * each part's headers end at its first blank line, and a filename header wins over name.
 */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private Multipart() {
    }

    static JsonObject fields(byte[] raw, String contentType) {
        JsonObject out = new JsonObject();
        JsonArray fileList = new JsonArray();
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "").trim();
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // after CRLF
            int next = indexOf(raw, sep, start);
            if (next < 0 || start >= raw.length) {
                break;
            }
            byte[] part = Arrays.copyOfRange(raw, start, next - 2); // drop CRLF before boundary
            int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headEnd >= 0) {
                String head = new String(part, 0, headEnd, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(part, headEnd + 4, part.length);
                Matcher name = NAME.matcher(head);
                Matcher file = FILE.matcher(head);
                if (file.find()) {
                    fileList.add(Backend.start().store().saveFile(file.group(1), content));
                } else if (name.find()) {
                    out.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        out.add("files", fileList);
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
