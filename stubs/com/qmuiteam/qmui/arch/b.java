// Stand-in for QMUI's arch module activity base, which no registry serves: a plain AppCompatActivity.
package com.qmuiteam.qmui.arch;

public class b extends androidx.appcompat.app.AppCompatActivity {}
