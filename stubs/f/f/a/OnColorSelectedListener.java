// Stand-in for QuadFlask colorpicker's OnColorSelectedListener (obfuscated package f.f.a).
package f.f.a;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
