#!/usr/bin/env python3
"""Writes src/main/assets/models/comic_text_detector_int8.onnx, the text detector that
core/scanner/ComicTextDetector.kt loads (the trained model is not in the tree).

The graph has the input and output the detector reads:
  input  "images": float [1, 3, 1024, 1024], planar RGB in 0..1, black letterbox padding
  output "output": float [1, N, 7], rows of cx, cy, w, h (input pixels), objectness, cls1, cls2
Every row is computed from the picture: a pixel is text-like when it is dark (gray < 0.5) and
its 15x15 neighbourhood is light (mean > 0.6), i.e. dark strokes on a light bubble, and it is
not part of a straight dark run of 31 px (panel borders, solid fills). For each window (64 px
every 32 px, and 128 px every 64 px) the row is the bounding box of its text-like pixels;
objectness grows with the share of that box they cover (and is 0 for boxes thinner than 3 px),
cls1 is the window's mean lightness and cls2 its darkness. A window without such pixels scores 0.

Only the Python standard library is used: the protobuf is written by hand.
Run from the project root: python3 scripts/make_text_detector.py
"""
import os
import struct

SIZE = 1024
WINDOWS = [(64, 32), (128, 64)]  # (kernel, stride)
OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets",
                   "models", "comic_text_detector_int8.onnx")


# --- protobuf wire format -------------------------------------------------------------------
def varint(n):
    if n < 0:
        n += 1 << 64
    out = bytearray()
    while True:
        b = n & 0x7F
        n >>= 7
        if n:
            out.append(b | 0x80)
        else:
            out.append(b)
            return bytes(out)


def key(field, wire):
    return varint((field << 3) | wire)


def f_int(field, n):
    return key(field, 0) + varint(n)


def f_bytes(field, data):
    if isinstance(data, str):
        data = data.encode()
    return key(field, 2) + varint(len(data)) + data


def f_float(field, x):
    return key(field, 5) + struct.pack("<f", x)


# --- ONNX messages (field numbers of onnx.proto) -----------------------------------------------
FLOAT, INT64 = 1, 7


def tensor(name, dims, values, data_type=FLOAT):
    fmt = "<%d%s" % (len(values), "f" if data_type == FLOAT else "q")
    return (b"".join(f_int(1, d) for d in dims) + f_int(2, data_type) + f_bytes(8, name)
            + f_bytes(9, struct.pack(fmt, *values)))


def attr_ints(name, values):
    return f_bytes(1, name) + b"".join(f_int(8, v) for v in values) + f_int(20, 7)


def attr_int(name, value):
    return f_bytes(1, name) + f_int(3, value) + f_int(20, 2)


def node(op, inputs, output, *attrs):
    return (b"".join(f_bytes(1, i) for i in inputs) + f_bytes(2, output) + f_bytes(3, output)
            + f_bytes(4, op) + b"".join(f_bytes(5, a) for a in attrs))


def value_info(name, dims):
    shape = b"".join(f_bytes(1, f_int(1, d)) for d in dims)
    return f_bytes(1, name) + f_bytes(2, f_bytes(1, f_int(1, FLOAT) + f_bytes(2, shape)))


# --- graph -----------------------------------------------------------------------------------
nodes = []
inits = []


def const(name, value):
    inits.append(tensor(name, [], [value]))
    return name


def op(op_type, inputs, output, *attrs):
    nodes.append(node(op_type, inputs, output, *attrs))
    return output


def pool(op_type, x, k, s, out):
    return op(op_type, [x], out, attr_ints("kernel_shape", [k, k]), attr_ints("strides", [s, s]))


half, one, three, gain = const("half", 0.5), const("one", 1.0), const("three", 3.0), const("gain", 4.0)
light_min, size = const("light_min", 0.6), const("size", float(SIZE))
full_run = const("full_run", 0.95)
# x + 1 along the width and y + 1 along the height, and their mirrors size - x, size - y
inits.append(tensor("x1", [1, 1, 1, SIZE], [float(i + 1) for i in range(SIZE)]))
inits.append(tensor("xr", [1, 1, 1, SIZE], [float(SIZE - i) for i in range(SIZE)]))
inits.append(tensor("y1", [1, 1, SIZE, 1], [float(i + 1) for i in range(SIZE)]))
inits.append(tensor("yr", [1, 1, SIZE, 1], [float(SIZE - i) for i in range(SIZE)]))
inits.append(tensor("row_shape", [3], [1, 7, -1], INT64))

gray = op("ReduceMean", ["images"], "gray", attr_ints("axes", [1]), attr_int("keepdims", 1))
dark = op("Relu", [op("Sign", [op("Sub", [half, gray], "dark_d")], "dark_s")], "dark")
around = op("AveragePool", [gray], "around", attr_ints("kernel_shape", [15, 15]),
            attr_ints("strides", [1, 1]), attr_ints("pads", [7, 7, 7, 7]))
light = op("Relu", [op("Sign", [op("Sub", [around, light_min], "light_d")], "light_s")], "light")
# pixels of straight dark runs (panel borders, solid fills), 31 px long, are not text
lines = []
for kh, kw, pads in ((1, 31, [0, 15, 0, 15]), (31, 1, [15, 0, 15, 0])):
    p = "run%dx%d_" % (kh, kw)
    run = op("AveragePool", [dark], p + "mean", attr_ints("kernel_shape", [kh, kw]),
             attr_ints("strides", [1, 1]), attr_ints("pads", pads))
    full = op("Relu", [op("Sign", [op("Sub", [run, full_run], p + "d")], p + "s")], p + "full")
    lines.append(op("MaxPool", [full], p + "line", attr_ints("kernel_shape", [kh, kw]),
                    attr_ints("strides", [1, 1]), attr_ints("pads", pads)))
not_line = op("Sub", [one, op("Max", lines, "line")], "not_line")
text = op("Mul", [op("Mul", [dark, light], "dark_on_light"), not_line], "text")
tx1, txr = op("Mul", [text, "x1"], "tx1"), op("Mul", [text, "xr"], "txr")
ty1, tyr = op("Mul", [text, "y1"], "ty1"), op("Mul", [text, "yr"], "tyr")

rows = []
for k, s in WINDOWS:
    p = "w%d_" % k
    right = pool("MaxPool", tx1, k, s, p + "right")
    left = op("Sub", [size, pool("MaxPool", txr, k, s, p + "left_r")], p + "left")
    bottom = pool("MaxPool", ty1, k, s, p + "bottom")
    top = op("Sub", [size, pool("MaxPool", tyr, k, s, p + "top_r")], p + "top")
    w = op("Sub", [right, left], p + "w")
    h = op("Sub", [bottom, top], p + "h")
    cx = op("Mul", [op("Add", [left, right], p + "cx2"), half], p + "cx")
    cy = op("Mul", [op("Add", [top, bottom], p + "cy2"), half], p + "cy")
    frac = pool("AveragePool", text, k, s, p + "frac")
    # boxes thinner than 3 px (lines, borders) get no objectness; 6 px and wider get all of it
    thin = op("Relu", [op("Div", [op("Sub", [op("Min", [w, h], p + "wh"), three], p + "wh3"),
                                  three], p + "wh_r")], p + "thin")
    # share of the box covered by text-like pixels: count / (w * h), count = frac * k * k
    count = op("Mul", [frac, const(p + "area", float(k * k))], p + "count")
    density = op("Div", [count, op("Max", [op("Mul", [w, h], p + "box"), one], p + "box1")],
                 p + "density")
    fill = op("Min", [op("Mul", [density, gain], p + "density_g"), one], p + "fill")
    obj = op("Mul", [fill, op("Min", [thin, one], p + "thin1")], p + "obj")
    cls1 = pool("AveragePool", gray, k, s, p + "cls1")
    cls2 = op("Sub", [one, cls1], p + "cls2")
    grid = op("Concat", [cx, cy, w, h, obj, cls1, cls2], p + "grid", attr_int("axis", 1))
    flat = op("Reshape", [grid, "row_shape"], p + "flat")
    rows.append(op("Transpose", [flat], p + "rows", attr_ints("perm", [0, 2, 1])))
op("Concat", rows, "output", attr_int("axis", 1))

count = sum(((SIZE - k) // s + 1) ** 2 for k, s in WINDOWS)
graph = (b"".join(f_bytes(1, n) for n in nodes) + f_bytes(2, "comic_text_detector")
         + b"".join(f_bytes(5, t) for t in inits)
         + f_bytes(11, value_info("images", [1, 3, SIZE, SIZE]))
         + f_bytes(12, value_info("output", [1, count, 7])))
model = (f_int(1, 7) + f_bytes(2, "make_text_detector.py") + f_bytes(7, graph)
         + f_bytes(8, f_bytes(1, "") + f_int(2, 13)))

os.makedirs(os.path.dirname(OUT), exist_ok=True)
with open(OUT, "wb") as fh:
    fh.write(model)
print("wrote %s (%d bytes, %d rows)" % (os.path.normpath(OUT), len(model), count))
