package com.evberen.ottsdk.model.reporter;

public class ReporterUploadedVideos {
}
