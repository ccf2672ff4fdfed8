#!/usr/bin/env python3
"""Writes plain placeholder art (one solid shape per PNG) for the named drawables and mipmaps.

usage: python3 tools/placeholder.py mipmap/ic_back drawable/bg_blue_8 ...
Colours come from words in the name (blue, grey, red, ...), else from a hash of the name, so that
different pictures and a control's states (checked / unchecked) look different.
"""
import hashlib, os, struct, sys, zlib

WORDS = [("unchecked", (0xBB, 0xBB, 0xBB)), ("checked", (0x48, 0x5E, 0xF4)), ("blue", (0x48, 0x5E, 0xF4)),
         ("main", (0x48, 0x5E, 0xF4)), ("grey", (0xDD, 0xDD, 0xDD)), ("gray", (0xDD, 0xDD, 0xDD)),
         ("silver", (0xC8, 0xCC, 0xD4)), ("white", (0xFF, 0xFF, 0xFF)), ("pink", (0xFD, 0xE4, 0xE4)),
         ("red", (0xF0, 0x56, 0x4A)), ("gold", (0xF5, 0xB9, 0x3C)), ("yellow", (0xF5, 0xB9, 0x3C)),
         ("green", (0x4C, 0xAF, 0x50)), ("black", (0x33, 0x33, 0x33))]


def colour(name):
    for word, rgb in WORDS:
        if word in name:
            return rgb
    h = hashlib.md5(name.encode()).digest()
    return (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)


def png(path, size, rgb, circle, ring):
    rows = []
    c = (size - 1) / 2.0
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            d = ((x - c) ** 2 + (y - c) ** 2) ** 0.5
            inside = d <= c if circle else True
            if ring and d < c - size / 8:
                inside = False
            row += bytes(rgb) + bytes([255 if inside else 0])
        rows.append(bytes(row))
    raw = zlib.compress(b"".join(rows), 9)

    def chunk(t, data):
        return struct.pack(">I", len(data)) + t + data + struct.pack(">I", zlib.crc32(t + data) & 0xffffffff)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", raw) + chunk(b"IEND", b""))


res = os.path.join(os.path.dirname(__file__), "..", "src", "main", "res")
for arg in sys.argv[1:]:
    kind, name = arg.split("/")
    folder = os.path.join(res, "mipmap-xhdpi" if kind == "mipmap" else "drawable")
    os.makedirs(folder, exist_ok=True)
    png(os.path.join(folder, name + ".png"), 48 if kind == "mipmap" else 16, colour(name),
        kind == "mipmap" or "oval" in name, "unchecked" in name or name.startswith("border"))
