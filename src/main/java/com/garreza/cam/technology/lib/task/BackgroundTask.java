package com.garreza.cam.technology.lib.task;

public class BackgroundTask {
}
