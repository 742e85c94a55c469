package com.budiyev.android.codescanner;

/**
 * Stand-in for the code-scanner library's CodeScanner, which no registry here serves. Scan_acivity
 * only declares a field of this type and calls none of its members; scanning is done by ZXingScannerView.
 */
public class CodeScanner {
}
