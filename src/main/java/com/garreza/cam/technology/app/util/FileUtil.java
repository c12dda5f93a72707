package com.garreza.cam.technology.app.util;

public class FileUtil {
}
