package d.i.b;

public class f_2 {
}
